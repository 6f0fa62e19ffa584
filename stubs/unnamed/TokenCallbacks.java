// Stand-in for Firebase Instance ID (not served here), under the renamed name the code uses: the new-token listener.
package unnamed;

public final class TokenCallbacks {
    public interface Listener {
        void onToken(String token);
    }
}
