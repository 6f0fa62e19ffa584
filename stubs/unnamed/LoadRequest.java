// Stand-in for an image-load request interface (Glide-style, under the renamed name the code uses): the members ThumbnailRequestCoordinator uses.
package unnamed;

public interface LoadRequest {
    void begin();

    void clear();

    void pause();

    boolean isRunning();

    boolean isCleared();

    boolean isFailed();

    boolean isAnyResourceSet();

    boolean isEquivalentTo(LoadRequest other);
}
