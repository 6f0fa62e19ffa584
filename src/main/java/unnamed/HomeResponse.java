package unnamed;

/**
 * home.json: the frame list configuration.
 */
public final class HomeResponse {
    public TransitionConfig transition;
}
