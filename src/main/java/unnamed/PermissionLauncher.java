package unnamed;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.core.app.ActivityOptionsCompat;

public final class PermissionLauncher extends ActivityResultLauncher<Object> {

    public final ActivityResultRegistry registry;
    public final String key;
    public final int requestCode;
    public final ActivityResultContract options;

    public PermissionLauncher(ActivityResultRegistry registry, String key, int requestCode, ActivityResultContract options) {
        super();
        this.registry = registry;
        this.key = key;
        this.requestCode = requestCode;
        this.options = options;
    }

    @Override
    public final void launch(Object obj, ActivityOptionsCompat activityOptions) {
        // The registry's key bookkeeping (launched keys, request code per key) is not public, so
        // the launch goes straight to onLaunch with the request code this launcher was made with.
        this.registry.onLaunch(this.requestCode, this.options, obj, activityOptions);
    }

    @Override
    public final ActivityResultContract getContract() {
        return this.options;
    }

    @Override
    public final void unregister() {
        // ActivityResultRegistry.unregister(String) is package-private.
        throw new UnsupportedOperationException("unregister " + this.key);
    }
}
