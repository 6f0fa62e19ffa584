/*
 * Holds the root, focus overlay and photo view of one aspect-ratio item, plus an int bindingType
 * stored as given.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AdIconView;

/** Views of simple_item_aspect_ratio. */
public final class SimpleItemAspectRatioBinding {
    public final FrameLayout root;
    public final View focusedView;
    public final AdIconView photoView;
    public final int bindingType;

    public SimpleItemAspectRatioBinding(FrameLayout root, View focusedView, AdIconView photoView, int bindingType) {
        this.root = root;
        this.focusedView = focusedView;
        this.photoView = photoView;
        this.bindingType = bindingType;
    }

    /**
     * Returns the same reference as the public root field.
     */
    public final FrameLayout getRoot() {
        return root;
    }
}
