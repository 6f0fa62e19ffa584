/*
 * Asks for storage read and write access before the app goes on, and reports the outcome through
 * the overridable onStorageAccessChecked hook. requestStoragePermission reports success at once
 * when access is already held. Otherwise it shows a custom dialog whose button leads either to a
 * fresh request or to settings. onRequestPermissionsResult handles request code 1003 and stores a
 * SharedPreferences flag for the permission set. requestStoragePermission later reads that flag to
 * choose the dialog button. onActivityResult finishes with RESULT_OK when request 1004 comes back
 * successful.
 */
package com.jalvomex.editor.slideshow.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import android.view.Window;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import unnamed.PermissionUtils;
import unnamed.PermissionKeys;
import unnamed.PermissionDialogBinding;
import unnamed.PermissionStatusChecker;
import unnamed.ColorResources;
import unnamed.PermissionResultCallback;
import unnamed.PermissionDialogClickListener;

public class PermissionActivity extends SuperActivity {

    public static final int DEFAULT_RESULT = RESULT_CANCELED;
    /**
     * Registered when the instance is created, because an activity result launcher must be
     * registered before the activity is started.
     */
    public final ActivityResultLauncher<Intent> permissionLauncher = registerResultLauncher(
            new ActivityResultContracts.StartActivityForResult(), new PermissionResultCallback(this));

    public final void requestStoragePermission() {
        final String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE"};

        // Below API 23 permissions are granted at install time, so that branch counts as granted
        // without checking.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                || (ColorResources.checkSelfPermission(this, permissions[0]) == PackageManager.PERMISSION_GRANTED
                && ColorResources.checkSelfPermission(this, permissions[1]) == PackageManager.PERMISSION_GRANTED)) {
            onStorageAccessChecked(true);
        } else {
            final String[] requested = {"android.permission.WRITE_EXTERNAL_STORAGE",
                    "android.permission.READ_EXTERNAL_STORAGE"};

            boolean isShowRationale = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // When skipChecks is false, the loop stops at the first permission that wants a
                // rationale. When it is true, the loop never breaks and the value for the last
                // permission wins.
                for (int i = 0; i < requested.length; i++) {
                    isShowRationale = PermissionStatusChecker.shouldShowRationale(this, requested[i]);
                    if (isShowRationale && !PermissionKeys.skipChecks) {
                        break;
                    }
                }
            }

            // The request can still be made if the rationale applies or this permission set was never stored
            boolean canRequestAgain;
            // No rationale means the user either was never asked or denied with no further prompt.
            // A stored key for this set marks the second case, so the request cannot be made
            // again.
            if (!isShowRationale) {
                boolean contains;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
                    // The key is built from "p" followed by both permission names joined without a
                    // separator, the same form onRequestPermissionsResult writes.
                    contains = preferences.contains(PermissionKeys.toKey("p" + TextUtils.join("", requested)));
                } else {
                    contains = true;
                }
                canRequestAgain = !contains;
            } else {
                canRequestAgain = true;
            }

            PermissionDialogBinding binding = PermissionDialogBinding.inflate(getLayoutInflater());
            AlertDialog dialog = new AlertDialog.Builder(this).setCancelable(false)
                    .setView(binding.root).create();
            // 1 = no title bar
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The button reads OK when a new request can still be made, and otherwise points to
            // settings.
            binding.actionButton
                    .setText(canRequestAgain ? com.video.editor.photoslideshow.music.videoshow.R.string.dialog_button_ok
                    : com.video.editor.photoslideshow.music.videoshow.R.string.dialog_button_settings);
            binding.iconImage
                    .setImageResource(com.video.editor.photoslideshow.music.videoshow.R.drawable.ic_picture_permission);
            binding.titleText
                    .setText(com.video.editor.photoslideshow.music.videoshow.R.string.dialog_title_permissions);
            binding.messageText
                    .setText(getString(com.video.editor.photoslideshow.music.videoshow.R.string.dialog_message_storage_permission));
            // The listener is given canRequestAgain, so one listener on both buttons can act on
            // the same choice the button label shows.
            PermissionDialogClickListener clickListener = new PermissionDialogClickListener(this, dialog, canRequestAgain);
            binding.actionButton.setOnClickListener(clickListener);
            binding.closeButton.setOnClickListener(clickListener);
            // The dialog layout is shared with the delete dialog, whose Delete button is not used here.
            binding.deleteButton.setVisibility(android.view.View.GONE);
            dialog.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Empty here; subclasses override it to continue once the storage check is resolved. It is
     * called with true directly from requestStoragePermission or with the computed result from
     * onRequestPermissionsResult.
     */
    public void onStorageAccessChecked(boolean isAccessGranted) {

    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Check which request we are responding to
        if (requestCode == 1004) {
            // Make sure the request was successful
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(
            final int requestCode,
            final @NonNull String[] permissions,
            final @NonNull int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Returns before any result handling when PermissionUtils.canRequestPermissions rejects
        // this activity, so onStorageAccessChecked is not called in that case.
        if (!PermissionUtils.canRequestPermissions(this)) {
            return;
        }

        if (requestCode == 1003) {
            boolean isAllGranted = false;
            boolean isShowRationale = false;

            int length = permissions.length;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && length > 0) {
                for (int i = 0; i < length; i++) {
                    isShowRationale = PermissionStatusChecker.shouldShowRationale(this, permissions[i]);
                    if (isShowRationale && !PermissionKeys.skipChecks) {
                        break;
                    }
                }
            }

            // Remember that this permission set has been asked for
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && isShowRationale) {
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
                String key = PermissionKeys.toKey("p" + TextUtils.join("", permissions));
                editor.putInt(key, 1).apply();
            }

            // An empty grantResults array, which can happen when the request is interrupted,
            // leaves isAllGranted false. For example, the result {GRANTED, DENIED} also gives
            // false.
            if (grantResults.length >= 1) {
                isAllGranted = true;
                for (int permission : grantResults) {
                    if (permission != PackageManager.PERMISSION_GRANTED) {
                        isAllGranted = false;
                        break;
                    }
                }
            }

            onStorageAccessChecked(isAllGranted);
        }
    }
}
