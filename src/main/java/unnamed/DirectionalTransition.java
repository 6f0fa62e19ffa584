package unnamed;

/**
 * Base of the transitions that move a slide in one of four directions (mode 0..3), picked at random.
 */
public abstract class DirectionalTransition extends TransitionEffect {
    public int mode;

    protected DirectionalTransition() {
        randomizeMode();
    }

    @Override
    public final void setMode(int newMode) {
        // Values outside 0..3 are ignored and the current mode is kept.
        if (newMode > -1 && newMode < 4) {
            mode = newMode;
        }
    }

    @Override
    public final int randomizeMode() {
        setMode(random.nextInt(4));
        return mode;
    }
}
