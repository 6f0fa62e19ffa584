package unnamed;

import android.content.Intent;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.jalvomex.editor.slideshow.activity.ExportVideoActivity;
import com.jalvomex.editor.slideshow.activity.JalvoMexActivity;

/**
 * The save dialog: a size option marks itself selected (one at a time); Ok closes the dialog and starts
 * the export with the audio path (KEY_FILE_PATH) and the chosen height (KEY_INDEX).
 */
public final class SaveDialogClickListener implements View.OnClickListener {
    public final JalvoMexActivity activity;
    public final SaveVideoDialogBinding binding;
    public final int[] resolutions;
    public final BottomSheetDialog dialog;

    public SaveDialogClickListener(JalvoMexActivity activity, SaveVideoDialogBinding binding, int[] resolutions,
                                   BottomSheetDialog dialog) {
        this.activity = activity;
        this.binding = binding;
        this.resolutions = resolutions;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (view != binding.btnOk) {
            binding.btnSmall.setSelected(view == binding.btnSmall);
            binding.btnStand.setSelected(view == binding.btnStand);
            binding.btnBest.setSelected(view == binding.btnBest);
            return;
        }
        // Options run smallest to largest, as the dialog labels them.
        int height = binding.btnBest.isSelected() ? resolutions[2]
                : binding.btnStand.isSelected() ? resolutions[1] : resolutions[0];
        dialog.dismiss();
        activity.startActivity(new Intent(activity, ExportVideoActivity.class)
                .putExtra("KEY_FILE_PATH", activity.binding.previewVideo.getAudioPath())
                .putExtra("KEY_INDEX", height));
    }
}
