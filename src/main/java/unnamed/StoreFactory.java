/*
 * Provider that builds a new FileCacheStore on every get, backed by the Application from
 * contextProvider. providerId picks the file: 0 gives the eligible-campaigns cache, 1 the
 * impressions store, and any other value the rate-limit store.
 */
package unnamed;

import android.app.Application;

public final class StoreFactory implements Provider2 {
    public final AppModule module;
    public final ApplicationProvider contextProvider;
    public final int providerId;

    public StoreFactory(AppModule module, ApplicationProvider contextProvider, int providerId) {
        this.providerId = providerId;
        this.module = module;
        this.contextProvider = contextProvider;
    }

    @Override
    public final Object get() {
        // Every branch calls createStore, which switches on providerId again to choose the file.
        switch (providerId) {
            case 0:
                return createStore();
            case 1:
                return createStore();
            default:
                return createStore();
        }
    }

    /** Builds the file-backed store selected by {@code providerId}. */
    public final FileCacheStore createStore() {
        switch (providerId) {
            case 0:
                AppModule module = this.module;
                // contextProvider must yield an Application, or the cast throws
                // ClassCastException.
                Application app = (Application) this.contextProvider.get();
                // getClass throws NullPointerException when module is null, so a missing module
                // fails here before any store is built.
                module.getClass();
                return new FileCacheStore(app, "fiam_eligible_campaigns_cache_file");
            case 1:
                module = this.module;
                app = (Application) this.contextProvider.get();
                module.getClass();
                return new FileCacheStore(app, "fiam_impressions_store_file");
            default:
                module = this.module;
                app = (Application) this.contextProvider.get();
                module.getClass();
                return new FileCacheStore(app, "rate_limit_store_file");
        }
    }
}
