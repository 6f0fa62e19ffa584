// Stand-in for mobile-ffmpeg (not served here): runs the ffmpeg program with the given arguments and hands its output to the callbacks.
package com.arthenica.mobileffmpeg;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Config {
    public static final int RETURN_CODE_CANCEL = 255;
    private static final String TAG = "mobile-ffmpeg";
    private static final Pattern STAT = Pattern.compile("(frame|fps|size|time|bitrate|speed)=\\s*(\\S+)");

    /** Log callback: receives every line ffmpeg prints once redirection is on. */
    public static LogCallback b;
    /** Statistics callback: receives each progress line once redirection is on. */
    public static StatisticsCallback c;

    private static volatile boolean redirection;
    /** Running executions, so FFmpeg.cancel can stop them. */
    private static final Map<Long, Process> running = new ConcurrentHashMap<>();
    private static final Map<Long, Boolean> cancelled = new ConcurrentHashMap<>();

    private Config() {
    }

    /** enableRedirection: ffmpeg's output goes to the callbacks (before this, only to Logcat). */
    public static void b() {
        redirection = true;
    }

    /** Runs ffmpeg with the arguments and returns its exit code; a failure to start it returns 1. */
    public static int ffmpegExecute(long executionId, String[] arguments) {
        List<String> command = new ArrayList<>();
        // This runs an external ffmpeg program found on the system, unlike mobile-ffmpeg, which
        // runs its bundled native library inside the app's own process.
        command.add(new File("/usr/bin/ffmpeg").canExecute() ? "/usr/bin/ffmpeg" : "ffmpeg");
        for (String argument : arguments) command.add(argument);
        ProcessBuilder builder = new ProcessBuilder(command).redirectErrorStream(true);
        builder.redirectInput(new File("/dev/null"));
        Process process;
        try {
            process = builder.start();
        } catch (IOException e) {
            deliver(executionId, "Cannot run ffmpeg: " + e);
            return 1;
        }
        running.put(executionId, process);
        try (Reader reader = new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8)) {
            // ffmpeg ends its progress lines with '\r', other lines with '\n'.
            StringBuilder line = new StringBuilder();
            int ch;
            while ((ch = reader.read()) != -1) {
                if (ch == '\n' || ch == '\r') {
                    if (line.length() > 0) deliver(executionId, line.toString());
                    line.setLength(0);
                } else {
                    line.append((char) ch);
                }
            }
            if (line.length() > 0) deliver(executionId, line.toString());
            int code = process.waitFor();
            return cancelled.containsKey(executionId) ? RETURN_CODE_CANCEL : code;
        } catch (IOException e) {
            if (cancelled.containsKey(executionId)) return RETURN_CODE_CANCEL;
            deliver(executionId, "Lost ffmpeg output: " + e);
            process.destroy();
            return 1;
        } catch (InterruptedException e) {
            process.destroy();
            Thread.currentThread().interrupt();
            return RETURN_CODE_CANCEL;
        } finally {
            running.remove(executionId);
            cancelled.remove(executionId);
        }
    }

    /** Stops a running execution; it then ends with RETURN_CODE_CANCEL. */
    static void cancel(long executionId) {
        Process process = running.get(executionId);
        if (process != null) {
            cancelled.put(executionId, Boolean.TRUE);
            process.destroy();
        }
    }

    private static void deliver(long executionId, String text) {
        LogCallback logCallback = b;
        if (!redirection || logCallback == null) {
            Log.i(TAG, text);
        } else {
            logCallback.apply(new LogMessage(executionId, text));
        }
        StatisticsCallback statisticsCallback = c;
        if (redirection && statisticsCallback != null && text.contains("time=")) {
            Statistics statistics = parseStatistics(executionId, text);
            if (statistics != null) statisticsCallback.apply(statistics);
        }
    }

    private static Statistics parseStatistics(long executionId, String text) {
        int frame = 0;
        float fps = 0f;
        long size = 0L;
        int timeMs = -1;
        double bitrate = 0d;
        double speed = 0d;
        Matcher m = STAT.matcher(text);
        while (m.find()) {
            String value = m.group(2);
            try {
                switch (m.group(1)) {
                    case "frame": frame = Integer.parseInt(value); break;
                    case "fps": fps = Float.parseFloat(value); break;
                    case "size": size = value.endsWith("kB") ? Long.parseLong(value.substring(0, value.length() - 2)) * 1024L : 0L; break;
                    case "time": timeMs = parseTime(value); break;
                    case "bitrate": bitrate = value.endsWith("kbits/s") ? Double.parseDouble(value.substring(0, value.length() - 7)) : 0d; break;
                    case "speed": speed = value.endsWith("x") ? Double.parseDouble(value.substring(0, value.length() - 1)) : 0d; break;
                    default: break;
                }
            } catch (NumberFormatException ignored) {
                // "N/A" and the like stay 0
            }
        }
        return timeMs < 0 ? null : new Statistics(executionId, frame, fps, size, timeMs, bitrate, speed);
    }

    /** hh:mm:ss.xx to milliseconds, -1 if it is not a time. */
    private static int parseTime(String value) {
        String[] parts = value.split(":");
        if (parts.length != 3) return -1;
        try {
            double seconds = Integer.parseInt(parts[0].replace("-", "")) * 3600d + Integer.parseInt(parts[1]) * 60d + Double.parseDouble(parts[2]);
            return (int) Math.round(seconds * 1000d) * (value.startsWith("-") ? -1 : 1);
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
