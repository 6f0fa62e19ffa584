package unnamed;

/**
 * Settings of the slideshow being edited: seconds per slide (a slide shows for slideDuration - 1
 * seconds of 30 frames, the duration panel shows slideDuration - 1) and the frame ratio
 * height / width.
 */
public final class VideoSettings {
    public static float slideDuration = 4.0f;
    public static float ratio = 1.0f;

    private VideoSettings() {
    }

    public static float getAspectRatio() {
        return ratio;
    }
}
