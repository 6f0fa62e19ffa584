package unnamed;

/**
 * Frame list configuration: count frames whose image addresses are String.format(urlFormat, number from 1).
 */
public final class TransitionConfig {
    public String name;
    public int count;
    public String urlFormat;
}
