/*
 * Listener told a string token and whether the operation succeeded.
 */
package unnamed;

public interface Callback {
    void onResult(String token, boolean success);
}
