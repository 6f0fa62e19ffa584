// Stand-in for mobile-ffmpeg (not served here), under the renamed name the code uses: AsyncFFmpegExecuteTask, runs one ffmpeg command off the main thread and reports its return code.
package unnamed;

import android.os.AsyncTask;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.ExecuteCallback;

public final class AsyncCommandTask extends AsyncTask<Void, Void, Integer> {
    public final long executionId;
    public final String[] arguments;
    public final ExecuteCallback executeCallback;

    public AsyncCommandTask(long executionId, String[] arguments, ExecuteCallback executeCallback) {
        this.executionId = executionId;
        this.arguments = arguments;
        this.executeCallback = executeCallback;
    }

    @Override
    protected Integer doInBackground(Void... unused) {
        return Config.ffmpegExecute(executionId, arguments);
    }

    @Override
    protected void onPostExecute(Integer returnCode) {
        if (executeCallback != null) executeCallback.apply(executionId, returnCode);
    }
}
