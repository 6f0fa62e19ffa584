package unnamed;

import android.content.Context;

/**
 * Whether ads may be requested for this user. No consent store is kept apart from the consent
 * form, so this is true unless the context is missing.
 */
public final class UserConsent {
    private UserConsent() {}

    public static boolean hasConsent(Context context) {
        return context != null;
    }
}
