package unnamed;

import android.view.View;

/**
 * Clicks of SortPhotoFragment's toolbar: kind 0 is the back arrow (closes the sort screen), kind 1
 * the done action (the host goes on with the sorted paths).
 */
public final class SortPhotoClickListener implements View.OnClickListener {
    public final SortPhotoFragment fragment;
    public final int kind;

    public SortPhotoClickListener(SortPhotoFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            if (fragment.isAdded()) {
                fragment.getParentFragmentManager().popBackStack();
            }
        } else if (fragment.listener != null) {
            fragment.listener.onConfirmSelection();
        }
    }
}
