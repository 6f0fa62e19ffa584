/*
 * Builds its layout in code: a 0..100 horizontal bar over two equal-width texts, inside an
 * AlertDialog titled with title when set. The views are kept in fields for the code that reports
 * progress, and exist only after onCreateDialog has run.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Progress of a running download: a horizontal bar (indeterminate until the first percent
 * arrives), the percentage and a "n/100" count.
 */
public final class DownloadProgressDialog extends DialogFragment {
    public String title;
    public ProgressBar progressBar;
    public TextView percentView;
    public TextView countView;

    public DownloadProgressDialog() {
        // Back or an outside touch cannot close it; code must dismiss it.
        setCancelable(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // 16 dp in pixels, e.g. 32 px at density 2.
        int padding = (int) (16 * requireContext().getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(requireContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(padding, padding, padding, padding);
        progressBar = new ProgressBar(requireContext(), null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        progressBar.setIndeterminate(true);
        root.addView(progressBar, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        LinearLayout texts = new LinearLayout(requireContext());
        texts.setOrientation(LinearLayout.HORIZONTAL);
        percentView = new TextView(requireContext());
        countView = new TextView(requireContext());
        countView.setGravity(Gravity.END);
        // Width 0 with weight 1 gives each text half the row; the count is aligned to the end.
        texts.addView(percentView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        texts.addView(countView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(texts);
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext()).setView(root);
        if (title != null) {
            builder.setTitle(title);
        }
        return builder.create();
    }
}
