package unnamed;

import androidx.appcompat.mad.model.NativeMAdDetails;

import java.util.ArrayList;

/** Receives the house-ad list AdsLoadTask loaded for AdRecyclerView (called on the main thread). */
public interface AdsLoadCallback {
    void onAdsLoaded(ArrayList<NativeMAdDetails> ads);
}
