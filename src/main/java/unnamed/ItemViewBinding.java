package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.ShapeBarLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.video.editor.photoslideshow.music.videoshow.R;

/**
 * Binds the views of the navigation_transition_item layout. Instances built by inflate always
 * carry bindingType 1.
 */
public final class ItemViewBinding {
    public final int bindingType;

    public final ShapeBarLayout root;

    public final View focused;

    public final ImageView ivDownloaded;

    public final ImageView ivPhoto;

    public ItemViewBinding(ShapeBarLayout root, View focused, ImageView ivDownloaded, ImageView ivPhoto, int bindingType) {
        this.bindingType = bindingType;
        this.root = root;
        this.focused = focused;
        this.ivDownloaded = ivDownloaded;
        this.ivPhoto = ivPhoto;
    }

    /**
     * Inflates the transition item layout and binds its child views.
     *
     * @param inflater The LayoutInflater used to inflate the layout
     * @param parent   The RecyclerView the item is inflated for; the view is not attached to it
     * @return The binding holding the inflated views
     */
    public static ItemViewBinding inflate(LayoutInflater inflater, RecyclerView parent) {
        // attachToRoot is false, so parent only supplies layout params and the RecyclerView
        // attaches the view itself.
        View view = inflater.inflate(R.layout.navigation_transition_item, parent, false);
        // i always holds the id being looked up, so the exception below names the first view that
        // is missing.
        int i = R.id.focused;
        View focused = view.findViewById(i);
        if (focused != null) {
            i = R.id.iv_downloaded;
            ImageView ivDownloaded = (ImageView) view.findViewById(i);
            if (ivDownloaded != null) {
                i = R.id.iv_photo;
                ImageView ivPhoto = (ImageView) view.findViewById(i);
                if (ivPhoto != null) {
                    // The cast requires the layout's root element to be a ShapeBarLayout; any
                    // other root throws ClassCastException.
                    return new ItemViewBinding((ShapeBarLayout) view, focused, ivDownloaded, ivPhoto, 1);
                }
            }
        }
        // Reached only when a lookup returned null.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    public final ShapeBarLayout getRoot() {
        return root;
    }
}
