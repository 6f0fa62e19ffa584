/*
 * Inflates item_photo and checks that both child views exist before building the binding, so a
 * layout missing one fails at once with that view's resource name.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.video.editor.photoslideshow.music.videoshow.R;

/** Views of item_photo: a photo thumbnail and the mark laid over it when it is selected. */
public final class PhotoItemBinding {
    public final FrameLayout root;
    public final ImageView imageView;
    public final View checkView;

    public PhotoItemBinding(FrameLayout root, ImageView imageView, View checkView) {
        this.root = root;
        this.imageView = imageView;
        this.checkView = checkView;
    }

    public static PhotoItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.item_photo, parent, false);
        // id is updated before each lookup, so the exception below names the view that was not
        // found: a missing focused view reports that id, not iv_photo.
        int id = R.id.iv_photo;
        ImageView imageView = view.findViewById(id);
        if (imageView != null) {
            id = R.id.focused;
            View checkView = view.findViewById(id);
            if (checkView != null) {
                return new PhotoItemBinding((FrameLayout) view, imageView, checkView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public final FrameLayout getRoot() {
        return root;
    }
}
