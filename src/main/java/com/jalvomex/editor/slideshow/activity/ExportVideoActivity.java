/*
 * Shows the video export screen: a spinning fan image, a progress readout and a native ad, while
 * VideoExportTask runs on AppExecutors as soon as onCreate finishes. The task reads filePath,
 * videoHeight and isCancelled from this activity and reports progress through showProgress. Back
 * while isSaving is set asks for confirmation, and a save that reaches the share screen ends here
 * through request 1005. onDestroy releases the shared session and clears the binding.
 */
package com.jalvomex.editor.slideshow.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.video.editor.photoslideshow.music.videoshow.R;
import com.jalvomex.editor.slideshow.utils.leafloading.LeafLoadingView;

import unnamed.AdLayoutBinding;
import unnamed.AppExecutors;
import unnamed.EditorSession;
import unnamed.SaveVideoBinding;
import unnamed.VideoExportTask;
import unnamed.ViewFinder;

/**
 * Shows export progress and runs VideoExportTask in the background as soon as the screen is created.
 */
public class ExportVideoActivity extends FFmpegActivity
{
    public static final int DEFAULT_CODE = 0;

    /**
     * Singleton editor session; onDestroy releases it when this screen goes away.
     */
    public final EditorSession mediaStore = EditorSession.getInstance();

    public SaveVideoBinding binding;

    public String filePath;

    /**
     * Read from the KEY_INDEX extra, with a default of 720 when that extra or the intent is
     * missing.
     */
    public int videoHeight;

    /**
     * isSaving decides whether Back asks for confirmation; isCancelled is set only by that
     * dialog's Exit button.
     */
    public boolean isSaving;
    public boolean isCancelled;

    /** Opens the share screen after a save (DialogFileClickHandler); its result ends this screen as request 1005 does. */
    public final ActivityResultLauncher<Intent> resultLauncher;

    public ExportVideoActivity()
    {
        // The launcher is registered in the constructor so it exists before the activity starts;
        // every result is sent to onActivityResult as request 1005.
        this.resultLauncher = registerResultLauncher(new ActivityResultContracts.StartActivityForResult(),
                result -> onActivityResult(1005, result.getResultCode(), result.getData()));
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request 1005 is handled: a RESULT_OK from the share screen is passed on to this
        // screen's caller, and any result finishes this screen.
        if (requestCode == 1005) {
            if (resultCode == RESULT_OK)
                setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    public final void onBackPressed()
    {
        // While saving, Back only opens the dialog; Stay closes it and leaves the export running.
        if (isSaving) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.dialog_button_exit)
                    .setMessage(R.string.label_warning_saving_video)
                    .setNegativeButton(R.string.dialog_button_exit, (dialog, which) -> isCancelled = true) // the export task sees it, then leaves the screen
                    .setPositiveButton(R.string.dialog_button_stay, null)
                    .show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        final View view = getLayoutInflater().inflate(R.layout.activity_save_video, null, false);
        // id tracks the view being looked up, so the exception names the first missing view.
        // tv_exporting and tv_warning are only checked for presence and are not kept in the
        // binding.
        int id = R.id.fan_pic;
        final ImageView fanPic = (ImageView) ViewFinder.findView(R.id.fan_pic, view);
        if (fanPic != null)
        {
            id = R.id.includedAdLayout;
            final View adView = ViewFinder.findView(R.id.includedAdLayout, view);
            if (adView != null)
            {
                final AdLayoutBinding adFrameBinding = AdLayoutBinding.bind(adView);
                id = R.id.leafContent;
                final FrameLayout leafContent = (FrameLayout) ViewFinder.findView(R.id.leafContent, view);
                if (leafContent != null)
                {
                    id = R.id.leafLoading;
                    final LeafLoadingView leafLoading = (LeafLoadingView) ViewFinder.findView(R.id.leafLoading, view);
                    if (leafLoading != null)
                    {
                        id = R.id.toolbar;
                        final Toolbar toolbar = (Toolbar) ViewFinder.findView(R.id.toolbar, view);
                        if (toolbar != null)
                        {
                            id = R.id.tv_exporting;
                            if ((TextView) ViewFinder.findView(R.id.tv_exporting, view) != null)
                            {
                                id = R.id.tvPercent;
                                final TextView percentView = (TextView) ViewFinder.findView(R.id.tvPercent, view);
                                if (percentView != null)
                                {
                                    id = R.id.tv_processes;
                                    final TextView processesView = (TextView) ViewFinder.findView(R.id.tv_processes, view);
                                    if (processesView != null)
                                    {
                                        id = R.id.tv_warning;
                                        if ((TextView) ViewFinder.findView(R.id.tv_warning, view) != null)
                                        {
                                            final LinearLayout root = (LinearLayout) view;
                                            binding = new SaveVideoBinding(root, fanPic, adFrameBinding, leafContent, leafLoading, toolbar, percentView, processesView);
                                            setContentView(root);

                                            binding.toolbar.setTitle(R.string.text_menu_my_video);
                                            binding.toolbar.setNavigationIcon(R.drawable.ic_keyboard_arrow_left_black_24dp);
                                            binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());

                                            loadNativeAd(binding.includedAdLayout.frameAdLayout, null, null);

                                            final Intent intent = getIntent();
                                            filePath = intent != null ? intent.getStringExtra("KEY_FILE_PATH") : null;
                                            // The height comes from the KEY_INDEX extra, not from
                                            // a separate height key.
                                            videoHeight = intent != null ? intent.getIntExtra("KEY_INDEX", 720) : 720;

                                            // One counter-clockwise turn about the image centre
                                            // every 1500 ms at constant speed, restarting forever
                                            // until the view is torn down.
                                            Animation rotation = new RotateAnimation(0, -360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                                            rotation.setInterpolator(new LinearInterpolator());
                                            rotation.setDuration(1500);
                                            rotation.setFillAfter(true);
                                            rotation.setRepeatCount(Animation.INFINITE);
                                            rotation.setRepeatMode(Animation.RESTART);

                                            binding.fanPic.startAnimation(rotation);

                                            // The export starts after the binding exists, so its
                                            // first progress update has views to write to.
                                            AppExecutors.getInstance().execute(new VideoExportTask(this));
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    /**
     * Shows the export step ("1/2" while rendering, "2/2" while adding the music) and its percent.
     */
    public final void showProgress(String step, int percent)
    {
        // Progress that arrives after onDestroy has cleared the binding is dropped instead of
        // touching the released views.
        if (binding == null)
            return;
        binding.stepText.setText(step);
        // The percent is shown with a space before the sign: 42 becomes "42 %".
        binding.percentText.setText(percent + " %");
        binding.progressBar.setProgress(percent);
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();

        // Releases the shared session however the screen ends, whether after a save, after a
        // cancel or when the system destroys it.
        mediaStore.release();

        binding = null;
    }


}
