package unnamed;

/**
 * Receives the list of saved videos once it is loaded.
 */
public interface VideoListCallback {
    void onVideosLoaded(Object list);
}
