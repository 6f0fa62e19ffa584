/*
 * Holds references to the editor screen's views, set once in the constructor and never changed, so
 * screen code reaches each one by field instead of looking it up.
 */
package unnamed;

import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.ShapeBarLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentContainerView;

import com.jalvomex.editor.slideshow.navigation.NavigationToolView;
import com.jalvomex.editor.slideshow.widget.PreviewVideoView;

/**
 * Views of the editor screen (activity_video_maker), in the order JalvoMexActivity binds them.
 */
public final class LayoutBinding {
    public final LinearLayout root;
    public final FrameLayout flContainer;
    public final FragmentContainerView flPreviewPhoto;
    /**
     * Binding of an included ad layout, held as a nested binding rather than as a single view.
     */
    public final AdLayoutBinding includedAdLayout;
    public final NavigationToolView naviToolView;
    public final PreviewVideoView previewVideo;
    public final ShapeBarLayout toolView;
    public final Toolbar toolbar;

    /**
     * Each argument is stored as given, without checks, so a null passed here stays null in its
     * field.
     */
    public LayoutBinding(LinearLayout root, FrameLayout flContainer, FragmentContainerView flPreviewPhoto,
                         AdLayoutBinding includedAdLayout, NavigationToolView naviToolView, PreviewVideoView previewVideo,
                         ShapeBarLayout toolView, Toolbar toolbar) {
        this.root = root;
        this.flContainer = flContainer;
        this.flPreviewPhoto = flPreviewPhoto;
        this.includedAdLayout = includedAdLayout;
        this.naviToolView = naviToolView;
        this.previewVideo = previewVideo;
        this.toolView = toolView;
        this.toolbar = toolbar;
    }
}
