// Stand-in for the Unity Ads SDK (not served here): the receiver of SCAR adapter errors.
package unnamed;

public interface AdErrorHandler {
    void handleError(String error);
}
