/*
 * Holds a file path and an activity; when the attached ad is dismissed, it passes the path back as
 * the activity's result and closes the activity.
 */
package unnamed;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

public final class DownloadResultCallback extends AdCallback {
    public final String path;
    public final FragmentActivity activity;

    public DownloadResultCallback(String str, FragmentActivity fragmentActivity) {
        this.path = str;
        this.activity = fragmentActivity;
    }

    @Override
    public final void onAdDismissed(AdNetwork d) {
        try {
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add(this.path);
            Intent intent = new Intent();
            // The path goes into a one-element list under the "output" key, and -1 is
            // Activity.RESULT_OK, so the caller receives it as a successful result.
            intent.putStringArrayListExtra("output", arrayList);
            this.activity.setResult(-1, intent);
            // Any failure while setting the result or finishing is dropped, which leaves the
            // activity open.
            this.activity.finish();
        } catch (Throwable ignore) {

        }
    }
}
