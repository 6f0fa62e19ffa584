/*
 * Holds the sort screen's photo list, hint text and toolbar, plus an int kind stored as given.
 */
package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Views of activity_sort_photo (root LinearLayout), found by SortPhotoFragment.onCreateView.
 */
public final class SortPhotoBinding {
    /**
     * The layout's top-level LinearLayout, the view the fragment returns from onCreateView.
     */
    public final LinearLayout root;
    public final RecyclerView recyclerView;
    public final TextView textHint;
    public final Toolbar toolbar;
    public final int kind;

    /**
     * Each field is final, so the views bound here stay the same for the binding's whole life.
     */
    public SortPhotoBinding(LinearLayout root, RecyclerView recyclerView, TextView textHint, Toolbar toolbar, int kind) {
        this.root = root;
        this.recyclerView = recyclerView;
        this.textHint = textHint;
        this.toolbar = toolbar;
        this.kind = kind;
    }
}
