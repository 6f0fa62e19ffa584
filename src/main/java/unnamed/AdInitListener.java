package unnamed;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Marks the Mobile Ads start-up as done once the SDK reports back.
 */
public final class AdInitListener implements OnInitializationCompleteListener {

    @Override
    public void onInitializationComplete(InitializationStatus status) {
        synchronized (ViewFinder.class) {
            ViewFinder.initializing = false;
        }
    }
}
