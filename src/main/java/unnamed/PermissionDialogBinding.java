/*
 * Inflates dialog_permission and keeps its root and child views in final fields, so dialog code
 * reaches the buttons, icon and texts without further lookups. The root is cast to ShapeBarLayout,
 * and the child lookups are not checked for null here.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.ShapeBarLayout;

import com.video.editor.photoslideshow.music.videoshow.R;

/**
 * Views of the permission / delete dialog (dialog_permission).
 */
public final class PermissionDialogBinding {
    public final ShapeBarLayout root;
    public final TextView actionButton;
    public final ImageView iconImage;
    public final TextView titleText;
    public final TextView messageText;
    public final ImageView closeButton;
    public final TextView deleteButton;

    private PermissionDialogBinding(View view) {
        root = (ShapeBarLayout) view;
        actionButton = view.findViewById(R.id.btn_ok);
        iconImage = view.findViewById(R.id.img_icon);
        titleText = view.findViewById(R.id.tv_title);
        messageText = view.findViewById(R.id.tv_message);
        closeButton = view.findViewById(R.id.iv_close);
        deleteButton = view.findViewById(R.id.btn_delete);
    }

    /**
     * A null parent with attachToRoot false returns the layout unattached, ready to become a
     * dialog's content view.
     */
    public static PermissionDialogBinding inflate(LayoutInflater inflater) {
        return new PermissionDialogBinding(inflater.inflate(R.layout.dialog_permission, null, false));
    }
}
