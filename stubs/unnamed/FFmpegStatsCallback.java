// Stand-in for mobile-ffmpeg (not served here), under the renamed name the code uses: a statistics callback that writes ffmpeg's progress to Logcat.
package unnamed;

import android.util.Log;

import com.arthenica.mobileffmpeg.Statistics;
import com.arthenica.mobileffmpeg.StatisticsCallback;

public final class FFmpegStatsCallback implements StatisticsCallback {
    @Override
    public void apply(Statistics statistics) {
        Log.d("mobile-ffmpeg", "execution " + statistics.getExecutionId() + ": " + statistics.getTime() + " ms, frame " + statistics.getVideoFrameNumber());
    }
}
