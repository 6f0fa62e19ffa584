/*
 * Holds the three views of fragment_preview_photo exactly as passed to the constructor. It does no
 * inflation or lookup itself, so whoever builds it supplies views from the same layout.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/** Views of fragment_preview_photo: the add button and the photo strip. */
public final class PreviewPhotoBinding {
    public final LinearLayout root;
    public final ImageView addButton;
    public final RecyclerView recyclerView;

    public PreviewPhotoBinding(LinearLayout root, ImageView addButton, RecyclerView recyclerView) {
        this.root = root;
        this.addButton = addButton;
        this.recyclerView = recyclerView;
    }

    public final LinearLayout getRoot() {
        return root;
    }
}
