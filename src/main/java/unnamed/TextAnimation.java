package unnamed;

/**
 * How a text decor enters and leaves the video.
 */
public enum TextAnimation {
    NONE, FADE, FLY, GROW, LANDING, EXPAND, ROTATION, RANDOM_BAR, FLIP_V, FLIP_H, TRANSLATE_X, TRANSLATE_Y
}
