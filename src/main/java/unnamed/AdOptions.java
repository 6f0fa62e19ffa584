package unnamed;

/**
 * Options of a banner or native request.
 */
public final class AdOptions {
    public final Builder builder;

    public AdOptions(Builder builder) {
        this.builder = builder;
    }

    public static final class Builder {
        public AdSlot placement;
        public AdListener adListener;
    }
}
