package unnamed;

/**
 * Handed to an OverlayAnimation while it draws a decor; no effect present calls into it.
 */
public interface ImageTransformer {
}
