package unnamed;

/**
 * Supplies a value of a specific type.
 *
 * @param <T> The type of the value that will be supplied.
 */
public interface ValueSupplier<T> {
    /**
     * Gets the value from the supplier.
     *
     * @return The value provided by the supplier.
     */
    T get();
}
