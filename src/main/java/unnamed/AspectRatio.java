package unnamed;

/** An output ratio width:height and its icon. */
public final class AspectRatio {
    public final int width;
    public final int height;
    public final int iconRes;

    public AspectRatio(int width, int height, int iconRes) {
        this.width = width;
        this.height = height;
        this.iconRes = iconRes;
    }
}
