package unnamed;

import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.wang.avi.AVLoadingIndicatorView;

/**
 * Views of activity_pick_image (root RelativeLayout), found by PickImageActivity.onCreate.
 */
public final class ActivityPickImageBinding {
    public final RelativeLayout root;
    public final AppCompatImageView actionPick;
    public final TextView badge;
    public final FrameLayout flContainer;
    public final AVLoadingIndicatorView progressBar;
    public final RecyclerView recyclerViewAlbum;
    public final RecyclerView recyclerViewPhoto;
    public final RecyclerView recyclerViewSelected;
    public final Toolbar toolbar;
    public final TextView tvNoData;
    public final TextView txtSelectHint;

    public ActivityPickImageBinding(RelativeLayout root, AppCompatImageView actionPick, TextView badge, FrameLayout flContainer,
                                    AVLoadingIndicatorView progressBar, RecyclerView recyclerViewAlbum, RecyclerView recyclerViewPhoto,
                                    RecyclerView recyclerViewSelected, Toolbar toolbar, TextView tvNoData, TextView txtSelectHint) {
        this.root = root;
        this.actionPick = actionPick;
        this.badge = badge;
        this.flContainer = flContainer;
        this.progressBar = progressBar;
        this.recyclerViewAlbum = recyclerViewAlbum;
        this.recyclerViewPhoto = recyclerViewPhoto;
        this.recyclerViewSelected = recyclerViewSelected;
        this.toolbar = toolbar;
        this.tvNoData = tvNoData;
        this.txtSelectHint = txtSelectHint;
    }
}
