/*
 * Inflates the tool row layout without attaching it to parent, looks up its icon and title views,
 * and wraps them; a missing view ends inflate with an exception.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.video.editor.photoslideshow.music.videoshow.R;

/** Views of navigation_action_item: a tool's icon over its title. */
public final class ToolItemBinding {
    public final LinearLayout root;
    public final ImageView iconView;
    public final TextView titleView;

    public ToolItemBinding(LinearLayout root, ImageView iconView, TextView titleView) {
        this.root = root;
        this.iconView = iconView;
        this.titleView = titleView;
    }

    public static ToolItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.navigation_action_item, parent, false);
        // id always holds the view being looked up, so the exception names whichever one was
        // absent.
        int id = R.id.iv_icon;
        ImageView iconView = view.findViewById(id);
        if (iconView != null) {
            id = R.id.tv_title;
            TextView titleView = view.findViewById(id);
            if (titleView != null) {
                // The cast expects the layout's root to be a LinearLayout.
                return new ToolItemBinding((LinearLayout) view, iconView, titleView);
            }
        }
        // getResourceName turns the id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    public final LinearLayout getRoot() {
        return root;
    }
}
