package unnamed;

import com.video.editor.photoslideshow.music.videoshow.R;
import com.jalvomex.editor.slideshow.activity.JalvoMexActivity;
import com.jalvomex.editor.slideshow.activity.SuperActivity;
import com.jalvomex.editor.slideshow.fragment.PreviewPhotoFragment;
import com.jalvomex.editor.slideshow.widget.PreviewVideoView;

import java.util.ArrayList;

/**
 * Gets the photo paths the editor prepared (kind 1: the first photos of the project, kind 0:
 * photos added later), appends them to the session as slides and shows them: the photo strip
 * is reloaded and the preview restarts.
 */
public final class ProcessCallback implements SuperActivity.PathsCallback {
    public final JalvoMexActivity activity;
    public final int kind;

    public ProcessCallback(JalvoMexActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onPathsReady(ArrayList<String> paths) {
        LoadingDialog.from(activity).dismiss();
        if (ImageLoader.isEmpty(paths)) {
            return;
        }
        EditorSession.getInstance().addPhotos(paths);
        PreviewPhotoFragment fragment = activity.findFragment(PreviewPhotoFragment.class);
        if (fragment != null) {
            fragment.refresh();
        }
        PreviewVideoView preview = activity.findViewById(R.id.preview_video);
        if (preview != null) {
            preview.reset();
        }
    }
}
