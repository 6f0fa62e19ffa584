/*
 * Holds the views of one theme cell, passed in already looked up; the constructor only stores them
 * and getRoot returns the outer layout.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import androidx.appcompat.widget.ShapeBarLayout;

/** Views of navigation_theme_item. */
public final class ThemeItemBinding {
    public final ShapeBarLayout root;
    public final View focusedView;
    public final ImageView downloadedView;
    public final ImageView photoView;
    /**
     * Stored as given; nothing in this class reads it.
     */
    public final int bindingType;

    public ThemeItemBinding(ShapeBarLayout root, View focusedView, ImageView downloadedView, ImageView photoView, int bindingType) {
        this.root = root;
        this.focusedView = focusedView;
        this.downloadedView = downloadedView;
        this.photoView = photoView;
        this.bindingType = bindingType;
    }

    public final ShapeBarLayout getRoot() {
        return root;
    }
}
