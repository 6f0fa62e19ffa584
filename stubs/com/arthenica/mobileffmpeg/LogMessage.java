// Stand-in for mobile-ffmpeg (not served here): one line ffmpeg printed during an execution.
package com.arthenica.mobileffmpeg;

public final class LogMessage {
    private final long executionId;
    private final String text;

    public LogMessage(long executionId, String text) {
        this.executionId = executionId;
        this.text = text;
    }

    public long getExecutionId() {
        return executionId;
    }

    public String getText() {
        return text;
    }
}
