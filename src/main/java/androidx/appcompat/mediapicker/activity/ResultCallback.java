/*
 * Finishes a pick after the interstitial ad: on dismissal it returns the chosen file as a file URI
 * with RESULT_OK and closes the picker, but only when the permission check passes.
 */
package androidx.appcompat.mediapicker.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AdActivity;

import java.io.File;

import unnamed.AdNetwork;
import unnamed.PermissionUtils;

public final class ResultCallback extends AdActivity.InterstitialShownListener {

    public final File file;
    public final OptionPickerActivity activity;

    public ResultCallback(OptionPickerActivity activity, File file) {
        // activity.super() binds this inner listener to the picker as its enclosing instance.
        activity.super();
        this.activity = activity;
        this.file = file;
    }

    @Override
    public final void onAdDismissed(AdNetwork adShowEvent) {
        if (PermissionUtils.hasPermission(activity)) {
            Intent intent = new Intent();
            intent.setData(Uri.fromFile(file));
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
