package unnamed;

import com.jalvomex.editor.slideshow.activity.EditorPhotoActivity;
import com.jalvomex.editor.slideshow.activity.SuperActivity;

import java.util.ArrayList;

/**
 * Takes the photos picked from EditorPhotoActivity's tools once processPaths has prepared them.
 * requestCode says which tool asked: 1001 add (at the end), 1002 insert (after the current
 * photo), 1003 replace (the current photo, keeping its duration and transition).
 */
public final class PhotoPickResultHandler implements SuperActivity.PathsCallback {
    public final EditorPhotoActivity activity;
    public final int requestCode;
    /** How many paths the picker returned; paths that fail to load arrive as fewer. */
    public final int pickedCount;

    public PhotoPickResultHandler(EditorPhotoActivity activity, int requestCode, int pickedCount) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.pickedCount = pickedCount;
    }

    @Override
    public final void onPathsReady(ArrayList<String> paths) {
        LoadingDialog.from(activity).dismiss();
        EditorPhotoActivity.PhotoAdapter adapter = activity.photoAdapter;
        if (adapter == null || paths == null || paths.isEmpty() || !PermissionUtils.isActivityAlive(activity)) {
            return;
        }
        int position = activity.currentPosition;
        PhotoItem current = adapter.getItem(position);
        if (requestCode == 1003 && current != null) {
            // A new item, so the session's own item is untouched until Done.
            PhotoItem item = new PhotoItem(paths.get(0));
            item.duration = current.duration;
            item.transition = current.transition;
            item.effect = current.effect;
            adapter.items.set(position, item);
            adapter.notifyItemChanged(position);
        } else {
            int index = requestCode == 1002 && current != null ? position + 1 : adapter.getItemCount();
            ArrayList<PhotoItem> items = new ArrayList<>();
            for (String path : paths) {
                items.add(new PhotoItem(path));
            }
            adapter.items.addAll(index, items);
            adapter.notifyItemRangeInserted(index, items.size());
        }
        activity.orderChanged = true;
        activity.loadPreviewImage();
    }
}
