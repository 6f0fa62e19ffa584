/*
 * Holds the views of the music panel as fields, so callers reach them without lookups. The
 * constructor only stores each argument, and getRoot returns the outer layout.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.ShapeBarLayout;

/** Views of navigation_music_view. */
public final class NavigationMusicBinding {
    public final ShapeBarLayout root;
    public final ImageView btnChange;
    public final ImageView btnDelete;
    public final FrameLayout flItem;
    public final AppCompatImageView ivClose;
    public final AppCompatImageView ivSave;
    /**
     * A second ShapeBarLayout, separate from root.
     */
    public final ShapeBarLayout layoutTabRoot;
    public final TextView tv;
    public final TextView tvHint;
    public final TextView tvTitle;
    /**
     * A plain View with no more specific type.
     */
    public final View view;

    public NavigationMusicBinding(ShapeBarLayout root, ImageView btnChange, ImageView btnDelete, FrameLayout flItem, AppCompatImageView ivClose, AppCompatImageView ivSave, ShapeBarLayout layoutTabRoot, TextView tv, TextView tvHint, TextView tvTitle, View view) {
        this.root = root;
        this.btnChange = btnChange;
        this.btnDelete = btnDelete;
        this.flItem = flItem;
        this.ivClose = ivClose;
        this.ivSave = ivSave;
        this.layoutTabRoot = layoutTabRoot;
        this.tv = tv;
        this.tvHint = tvHint;
        this.tvTitle = tvTitle;
        this.view = view;
    }

    /**
     * Returns the same layout passed as root.
     */
    public final ShapeBarLayout getRoot() {
        return root;
    }
}
