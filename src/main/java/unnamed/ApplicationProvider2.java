/*
 * Returns the Application from the wrapped ApplicationSource on each get, passing it through
 * ObjectUtils.checkNotNull with a message for a null result.
 */
package unnamed;

import android.app.Application;

public final class ApplicationProvider2 implements ApplicationProvider {
    public final ApplicationSource provider;

    public ApplicationProvider2(ApplicationSource provider) {
        this.provider = provider;
    }

    @Override // unnamed.ApplicationProvider
    public final Object get() {
        Application application = this.provider.application();
        ObjectUtils.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
        return application;
    }
}
