// Stand-in for an image-load request coordinator (Glide-style, under the renamed name the code uses): the members ThumbnailRequestCoordinator uses.
package unnamed;

public interface LoadRequestCoordinator {
    boolean canSetImage(LoadRequest request);

    boolean canNotifyStatusChanged(LoadRequest request);

    boolean canNotifyCleared(LoadRequest request);

    boolean isAnyResourceSet();

    void onRequestSuccess(LoadRequest request);

    void onRequestFailed(LoadRequest request);

    LoadRequestCoordinator getRoot();
}
