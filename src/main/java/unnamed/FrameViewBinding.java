/*
 * Holds the views of the navigation frame screen, passed in already found, so that callers can
 * reach them without looking them up again. getRoot hands the outermost ShapeBarLayout to whatever
 * attaches the screen. Every field is final, so the binding always points at the same views.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.ShapeBarLayout;

/** Views of navigation_frame_view. */
public final class FrameViewBinding {
    public final ShapeBarLayout root;
    public final FrameLayout frameContainer;
    public final AppCompatImageView ivClose;
    public final AppCompatImageView ivSave;
    public final ShapeBarLayout layoutTabRoot;
    public final TextView tv;

    public FrameViewBinding(ShapeBarLayout root, FrameLayout frameContainer, AppCompatImageView ivClose, AppCompatImageView ivSave, ShapeBarLayout layoutTabRoot, TextView tv) {
        this.root = root;
        this.frameContainer = frameContainer;
        this.ivClose = ivClose;
        this.ivSave = ivSave;
        this.layoutTabRoot = layoutTabRoot;
        this.tv = tv;
    }

    public final ShapeBarLayout getRoot() {
        return root;
    }
}
