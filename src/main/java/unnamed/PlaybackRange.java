package unnamed;

/**
 * A selected range with a play position, all in milliseconds.
 */
public interface PlaybackRange {
    long getStartMs();

    long getEndMs();

    long getPositionMs();
}
