package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.mediapicker.widget.SquareItemLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of activity_edit_photo (root LinearLayout), found by EditorPhotoActivity.onCreate.
 */
public final class ActivityEditPhotoBinding {
    public final LinearLayout root;
    public final SquareItemLayout flContainer;
    public final AdLayoutBinding includedAdLayout;
    public final ImageView ivPhoto;
    public final RecyclerView rvPhoto;
    public final RecyclerView rvTools;
    public final Toolbar toolbar;

    public ActivityEditPhotoBinding(LinearLayout root, SquareItemLayout flContainer, AdLayoutBinding includedAdLayout, ImageView ivPhoto,
                                    RecyclerView rvPhoto, RecyclerView rvTools, Toolbar toolbar) {
        this.root = root;
        this.flContainer = flContainer;
        this.includedAdLayout = includedAdLayout;
        this.ivPhoto = ivPhoto;
        this.rvPhoto = rvPhoto;
        this.rvTools = rvTools;
        this.toolbar = toolbar;
    }
}
