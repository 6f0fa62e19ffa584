/*
 * Completion callback of the SDK start-up task. When the task finishes, it sets the given
 * AdInitializer's failed flag to true unless the task succeeded.
 */
package unnamed;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Records whether the ad SDK start-up task failed.
 */
public final class AdInitCompleteListener implements OnCompleteListener<Void> {
    public final AdInitializer adInitializer;

    public AdInitCompleteListener(AdInitializer adInitializer) {
        this.adInitializer = adInitializer;
    }

    @Override
    public void onComplete(Task<Void> task) {
        adInitializer.failed = !task.isSuccessful();
    }
}
