/*
 * Holds the decor screen's views, each as a final field set once by the constructor. The nested ad
 * layout is kept as its own AdLayoutBinding.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvomex.editor.slideshow.widget.DecorView;
import com.jalvomex.editor.slideshow.widget.PreviewVideoView;

/**
 * Views of activity_video_decor (root LinearLayout), found by VideoDecorActivity.onCreate.
 */
public final class DecorActivityBinding {
    public final LinearLayout root;
    public final FrameLayout flContainer;
    public final AdLayoutBinding adLayout;
    /**
     * DecorItemClickListener focuses a row's decor on this overlay and reads the focused text
     * decor from it when an animation is picked.
     */
    public final DecorView previewSticker;
    /**
     * DecorItemClickListener seeks this preview to a decor's startTime * 30 whenever a sticker or
     * animation row is clicked.
     */
    public final PreviewVideoView previewVideo;
    public final RecyclerView rvAnim;
    public final RecyclerView rvDecor;
    public final Toolbar toolbar;
    /**
     * This is stored as given. Nothing in this class reads or checks it.
     */
    public final int kind;

    public DecorActivityBinding(LinearLayout root, FrameLayout flContainer, AdLayoutBinding adLayout, DecorView previewSticker,
            PreviewVideoView previewVideo, RecyclerView rvAnim, RecyclerView rvDecor, Toolbar toolbar, int kind) {
        this.root = root;
        this.flContainer = flContainer;
        this.adLayout = adLayout;
        this.previewSticker = previewSticker;
        this.previewVideo = previewVideo;
        this.rvAnim = rvAnim;
        this.rvDecor = rvDecor;
        this.toolbar = toolbar;
        this.kind = kind;
    }
}
