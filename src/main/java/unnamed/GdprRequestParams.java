/*
 * Carries the under-age flag for a consent info update; the value is copied from the builder when
 * the parameters are built.
 */
package unnamed;

import com.google.android.ump.ConsentRequestParameters;

/**
 * Parameters of the consent info update.
 */
public final class GdprRequestParams extends ConsentRequestParameters {
    public final boolean underAge;

    public GdprRequestParams(Builder builder) {
        // Copied once, so changing the builder afterwards does not change parameters that were
        // already built.
        this.underAge = builder.underAge;
    }

    public static final class Builder {
        public boolean underAge;
    }
}
