package unnamed;

/**
 * Options of an uncached native load (defaults only).
 */
public final class AdLoadConfig {
}
