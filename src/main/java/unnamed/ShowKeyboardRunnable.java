/*
 * Runs one of six follow-up jobs picked by kind, with owner and payload as the objects that job
 * casts. Kind 0 ends a video export with a saved or error dialog, 1 shows the soft keyboard, 2
 * updates the loading message and 3 adds a picked bitmap as a sticker. Kind 4 stores a downloaded
 * frame, and every other kind applies a chosen transition, starting a download when its frames are
 * not on disk. Each kind returns from inside its case, except the last, which falls through to the
 * code after the switch.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.ShapeBarLayout;

import com.video.editor.photoslideshow.music.videoshow.R;
import com.jalvomex.editor.slideshow.activity.ExportVideoActivity;
import com.jalvomex.editor.slideshow.activity.FrameImageTarget;
import com.jalvomex.editor.slideshow.activity.MyTextEditActivity;
import com.jalvomex.editor.slideshow.activity.ResourceDownloadTask;
import com.jalvomex.editor.slideshow.activity.DecorBitmapTarget;
import com.jalvomex.editor.slideshow.activity.SuperActivity;
import com.jalvomex.editor.slideshow.activity.TransitionVideoCallback;
import com.jalvomex.editor.slideshow.activity.VideoDecorActivity;
import com.jalvomex.editor.slideshow.activity.JalvoMexActivity;
import com.jalvomex.editor.slideshow.navigation.NavigationTransitionView;
import com.jalvomex.editor.slideshow.widget.DecorView;

import java.io.File;
import java.util.ArrayList;

public final class ShowKeyboardRunnable implements Runnable {
    /**
     * Picks the job in run; 0 to 4 have cases and any other value runs the transition code after
     * the switch.
     */
    public final int kind;
    public final Object owner;
    public final Object payload;

    public ShowKeyboardRunnable(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                VideoExportTask videoExportTask = (VideoExportTask) this.owner;
                File exportedFile = (File) this.payload;
                videoExportTask.getClass();
                // Progress widgets are set to the finished state; a failure here is ignored so a
                // result dialog is still shown.
                try {
                    videoExportTask.activity.binding.stepText.setText("2/2");
                    videoExportTask.activity.binding.percentText.setText("100 %");
                    videoExportTask.activity.binding.progressBar.setProgress(100);
                }
                catch (Throwable throwable) {
                }
                // FileUtils.isValidFile on the exported file decides between the saved dialog and
                // the error dialog.
                if (FileUtils.isValidFile(exportedFile)) {
                    videoExportTask.activity.logEvent("vm_export_saved");
                    Activity activity = videoExportTask.activity;
                    View view = activity.getLayoutInflater().inflate(R.layout.dialog_video_saved_view, null);
                    // Not cancelable, so only the button closes it; the transparent window
                    // background lets the layout's own shape show.
                    AlertDialog alertDialog = new AlertDialog.Builder(activity).setCancelable(false).setView(view).create();
                    alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    DialogFileClickHandler clickHandler = new DialogFileClickHandler(0, activity, alertDialog, exportedFile);
                    view.findViewById(R.id.btn_ok).setOnClickListener(clickHandler);
                    alertDialog.show();
                    return;
                }
                // the exported file is missing, so show the error dialog instead
                videoExportTask.activity.logEvent("vm_export_error");
                Activity errorActivity = videoExportTask.activity;
                // The same layout is inflated for the error case, and its icon and texts are
                // replaced below.
                View layoutView = errorActivity.getLayoutInflater().inflate(R.layout.dialog_video_saved_view, null, false);
                // missingId holds the id being looked up, so when a lookup fails it names that
                // view: btn_ok, img_icon, tv_desc and tv_title are checked in this order.
                int missingId = R.id.btn_ok;
                View okButton = (TextView) ViewFinder.findChildViewById(R.id.btn_ok, layoutView);
                if (okButton != null) {
                    missingId = R.id.img_icon;
                    ImageView imageView = (ImageView) ViewFinder.findChildViewById(R.id.img_icon, layoutView);
                    if (imageView != null) {
                        missingId = R.id.tv_desc;
                        TextView textView = (TextView) ViewFinder.findChildViewById(R.id.tv_desc, layoutView);
                        if (textView != null) {
                            missingId = R.id.tv_title;
                            TextView textView2 = (TextView) ViewFinder.findChildViewById(R.id.tv_title, layoutView);
                            if (textView2 != null) {
                                ShapeBarLayout shapeBarLayout = (ShapeBarLayout) layoutView;
                                imageView.setImageResource(R.drawable.ic_save_error);
                                textView2.setText(R.string.dialog_title_error);
                                textView.setText(R.string.dialog_message_save_eror);
                                AlertDialog dialog = new AlertDialog.Builder(errorActivity).setCancelable(false).setView(shapeBarLayout).create();
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                // Key 4 casts errorActivity to ExportVideoActivity; its btn_ok
                                // dismisses the dialog and finishes the screen, and other clicks
                                // leave it open.
                                okButton.setOnClickListener(new ClickHandler(4, errorActivity, dialog));
                                dialog.setCanceledOnTouchOutside(false);
                                dialog.show();
                                return;
                            }
                        }
                    }
                }
                // Example: if img_icon is absent, missingId still holds img_icon and the exception
                // message ends with that resource name.
                String resourceName = layoutView.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            case 1: {
                MyTextEditActivity myTextEditActivity = (MyTextEditActivity) this.owner;
                EditText editText = (EditText) this.payload;
                // Kind 1 shows the soft keyboard for the EditText in payload.
                myTextEditActivity.showSoftInput(editText);
                return;
            }
            case 2: {
                SuperActivity superActivity = (SuperActivity) this.owner;
                String message = (String) this.payload;
                superActivity.getClass();
                // Kind 2 sets the message of the loading dialog bound to the activity.
                LoadingDialog.from(superActivity).setMessage(message);
                return;
            }
            case 3: {
                VideoDecorActivity.DecorCallback decorCallback = (VideoDecorActivity.DecorCallback) this.owner;
                Bitmap bitmap = (Bitmap) this.payload;
                // A null callback ends the job before anything else, so the loading dialog stays
                // open.
                if (decorCallback == null) return;
                DecorBitmapTarget pickCallback = (DecorBitmapTarget) ((PermissionResultCallback) decorCallback).target;
                // The loading dialog closes before the bitmap check, so it also closes when the
                // bitmap is null or recycled.
                LoadingDialog.from(pickCallback.activity).dismiss();
                if (bitmap == null || bitmap.isRecycled()) return;
                // The list size before add is the index the new sticker takes.
                int insertPosition = pickCallback.activity.decorList.size();
                VideoDecorActivity decorActivity = pickCallback.activity;
                ArrayList<TextDecorItem> decorList = decorActivity.decorList;
                DecorView decorView = decorActivity.binding.previewSticker;
                // Total frames divided by 30, cut to a whole number: 95 frames give 3.0, which
                // becomes the sticker's duration.
                float timeStep = (int) (decorActivity.decorState.getTotalFrames() / 30.0F);
                decorView.getClass();
                float scale;
                // Bitmaps whose longer side reaches half of the larger view side are scaled down
                // to it: a 1080x1920 view gives a limit of 960, so a 2000x1000 bitmap gets 0.48
                // and a 500x300 bitmap keeps 1.0.
                if (Math.max(bitmap.getWidth(), bitmap.getHeight()) >= Math.max(decorView.viewWidth / 2, decorView.viewHeight / 2)) {
                    scale = (float) Math.max(decorView.viewWidth / 2, decorView.viewHeight / 2) / Math.max(bitmap.getWidth(), bitmap.getHeight());
                } else {
                    scale = 1.0F;
                }
                // New stickers are centered in the preview, at the bitmap size times scale.
                float centerX = decorView.viewWidth / 2.0F;
                float centerY = decorView.viewHeight / 2.0F;
                float width = bitmap.getWidth() * scale;
                float height = bitmap.getHeight() * scale;
                StickerItem stickerItem = new StickerItem(bitmap, centerX, centerY, width, height, scale);
                stickerItem.duration = timeStep;
                decorList.add(stickerItem);
                // The list row is announced, scrolled to and focused in the preview, and the video
                // preview is reset to show it.
                pickCallback.activity.stickerAdapter.notifyItemRangeInserted(insertPosition, 1);
                pickCallback.activity.binding.rvDecor.scrollToPosition(insertPosition);
                pickCallback.activity.binding.previewSticker.focusItem(insertPosition);
                pickCallback.activity.binding.previewVideo.reset();
                return;
            }
            case 4: {
                FrameImageTarget frameImageTarget = (FrameImageTarget) this.owner;
                File file = (File) this.payload;
                frameImageTarget.getClass();
                if (FileUtils.isValidFile(file)) {
                    // Only a valid file path is stored and the preview frame refreshed; the
                    // loading dialog closes in either case.
                    frameImageTarget.owner.activity.projectManager.setFramePath(file.getPath());
                    frameImageTarget.owner.activity.binding.previewVideo.updateFrame();
                }
                LoadingDialog.from(frameImageTarget.owner.activity).dismiss();
                return;
            }
            default:
        }
        NavigationTransitionView navigationTransitionView = (NavigationTransitionView) this.owner;
        Object item = this.payload;
        NavigationTransitionView.OnTransitionItemListener clickListener = navigationTransitionView.listener;
        // With no listener registered the transition choice is ignored.
        if (clickListener == null) return;
        JalvoMexActivity host = (JalvoMexActivity) navigationTransitionView.context;
        // selectedItem is stored even when the item is neither transition type.
        clickListener.selectedItem = item;
        // A local TransitionItem applies its effect class at once.
        if (item instanceof TransitionItem) {
            TransitionItem localTransition = (TransitionItem) item;
            host.projectManager.setTransition(localTransition.effectClass);
            return;
        }
        if (!(item instanceof TabItem)) return;
        TabItem remoteTransition = (TabItem) item;
        // A TabItem with id -128 sets NoneTransition and needs no files.
        if (remoteTransition.id == -128) {
            host.projectManager.setTransition(NoneTransition.class);
            return;
        }
        JalvoMexActivity activity = host;
        String transitionName = remoteTransition.filePath;
        activity.getClass();
        // An empty file path ends the job here, with the item already stored as selected.
        if (android.text.TextUtils.isEmpty(transitionName)) return;
        File transitionDir = activity.getMediaFile(transitionName, PathConstants.transitionExtension);
        // File.list gives null when the directory does not exist or cannot be read, which sends
        // the job to the download path.
        String[] frameNames = transitionDir.list(new FileNameFilter(4));
        // at least 30 frames means the transition is already downloaded
        if (frameNames != null && frameNames.length >= 30) {
            EditorSession session = activity.projectManager;
            String path = transitionDir.getPath();
            // The session cache is marked valid, given a new FileCountBadgeDrawer, and keyed by
            // the transition directory path.
            session.cacheValid = true;
            session.cacheData = new FileCountBadgeDrawer();
            session.cacheKey = path;
            NavigationTransitionView transitionView = activity.transitionView;
            if (transitionView != null) {
                transitionView.refreshCurrentTab();
            }
            LayoutBinding binding = activity.binding;
            // The preview is reset only when it is not playing, so playback is not cut short.
            if (binding != null && !binding.previewVideo.isPlaying()) {
                activity.binding.previewVideo.reset();
            }
            return;
        }
        // When not enough frames exist and a network is up, a ResourceDownloadTask fetches the
        // transition into the app's transition directory on TaskRunner and reports to a
        // TransitionVideoCallback.
        if (NetworkUtil.isConnected(activity)) {
            File downloadDir = StorageUtils.getDir(activity, PathConstants.transitionExtension);
            TransitionVideoCallback callback2 = new TransitionVideoCallback(activity);
            TaskRunner.getInstance().execute(new ResourceDownloadTask(activity, callback2, transitionName, downloadDir));
            return;
        }
        // Offline, the user only gets a download error toast.
        ToastUtils.show(R.string.toast_download_error, activity);
    }
}
