/*
 * Contract for building a Store from a StoreConfig and a Session from SessionSettings.
 */
package unnamed;

import androidx.annotation.NonNull;

public interface SessionFactory {
    Store createStore(@NonNull StoreConfig config);
    Session createSession(@NonNull SessionSettings settings);
}
