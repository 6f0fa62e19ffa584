/*
 * Holds the save dialog's views; SaveDialogClickListener reads the selected state of the three
 * option containers and compares the clicked view with btnOk.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.ShapeBarLayout;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Views of the save dialog (dialog_save_video): the three size options, their labels, the vip mark and Ok.
 */
public final class SaveVideoDialogBinding {
    public final ShapeBarLayout root;
    /**
     * The options are ConstraintLayouts whose selected state marks the chosen size; btnSmall,
     * btnStand and btnBest map to resolutions index 0, 1 and 2, and with none selected the
     * listener falls back to index 0.
     */
    public final ConstraintLayout btnBest;
    public final TextView btnOk;
    public final ConstraintLayout btnSmall;
    public final ConstraintLayout btnStand;
    public final ImageView imgVip;
    public final TextView tvBest;
    public final TextView tvSmall;
    public final TextView tvStand;

    public SaveVideoDialogBinding(ShapeBarLayout root, ConstraintLayout btnBest, TextView btnOk, ConstraintLayout btnSmall,
                                  ConstraintLayout btnStand, ImageView imgVip, TextView tvBest, TextView tvSmall,
                                  TextView tvStand) {
        this.root = root;
        this.btnBest = btnBest;
        this.btnOk = btnOk;
        this.btnSmall = btnSmall;
        this.btnStand = btnStand;
        this.imgVip = imgVip;
        this.tvBest = tvBest;
        this.tvSmall = tvSmall;
        this.tvStand = tvStand;
    }
}
