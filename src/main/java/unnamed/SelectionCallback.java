package unnamed;

/** Told which position (and item) of a list was picked. */
public interface SelectionCallback<T> {
    void onSelected(int position, T item);
}
