package unnamed;

import com.jalvomex.editor.slideshow.navigation.TypefaceView;

/** Font click listener that hands the pick to its target screen (ClickHandler's font case). */
public final class ListenerBridge implements TypefaceView.OnFontClickListener {
    public final Object target;

    public ListenerBridge(Object target) {
        this.target = target;
    }
}
