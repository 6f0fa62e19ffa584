package unnamed;

/**
 * Marker for the "random" grid cell: the tab view swaps it for a randomly drawn transition, so
 * it is never meant to be drawn (if it is, it draws a cut).
 */
public final class RandomTransition extends TransitionEffect {
}
