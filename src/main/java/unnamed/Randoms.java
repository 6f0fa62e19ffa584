package unnamed;

import java.util.Random;

public final class Randoms {
    private static final Random RANDOM = new Random();

    private Randoms() {}

    /** A random index in [0, bound), or 0 for a non-positive bound. */
    public static int nextIndex(int bound) {
        return bound > 0 ? RANDOM.nextInt(bound) : 0;
    }
}
