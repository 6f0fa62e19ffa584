package unnamed;

import android.view.ViewGroup;

/**
 * A list item that stands for an ad slot: the adapter gives it the slot's container to fill.
 * AdWrapGridLayoutManager gives such items a whole row.
 */
public interface AdViewBinder {
    void bindAdView(ViewGroup container, int position);
}
