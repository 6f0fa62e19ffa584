package unnamed;

/**
 * A slide as the photo editor lists it: the slide plus the fields it copies when a photo is
 * duplicated.
 */
public class PhotoItem extends SlideInfo {
    public String name;
    public float duration;
    public int rotation;
    public int filter;
    public TransitionEffect transition;

    public PhotoItem() {
    }

    public PhotoItem(String path) {
        this.path = path;
    }
}
