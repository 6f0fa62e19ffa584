package unnamed;

/**
 * Views of the My Video fragment (fragment_my_video, kind 11): root, progressBar, recyclerView
 * and emptyText, held as the fragment passes them.
 */
public final class MyVideoBinding {
    public final Object root;
    public final Object progressBar;
    public final Object recyclerView;
    public final Object emptyText;
    public final int kind;

    public MyVideoBinding(Object root, Object progressBar, Object recyclerView, Object emptyText, int kind) {
        this.root = root;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
        this.kind = kind;
    }
}
