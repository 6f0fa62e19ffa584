package unnamed;

/**
 * An ad that can tell whether it is loaded.
 */
public interface LoadableAd {
    boolean isLoaded();
}
