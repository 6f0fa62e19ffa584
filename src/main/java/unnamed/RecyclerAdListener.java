/*
 * Ad listener for a NativeAdRecyclerActivity's native ads that overrides only the failure
 * callback, so other AdListener events keep their default empty behaviour.
 */
package unnamed;

import androidx.appcompat.app.NativeAdRecyclerActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * Passes a failed native load to the request holder.
 */
public final class RecyclerAdListener extends AdListener {
    public final NativeAdRecyclerActivity activity;
    public final NativeAdRecyclerActivity.AdRecyclerListener holder;

    public RecyclerAdListener(NativeAdRecyclerActivity activity, NativeAdRecyclerActivity.AdRecyclerListener holder) {
        this.activity = activity;
        this.holder = holder;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // A null error still reaches the holder, with a fixed fallback message.
        holder.onAdError(error != null ? error.getMessage() : "ADM: ad failed to load");
    }
}
