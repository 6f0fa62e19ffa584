package unnamed;

/**
 * Item click callback of the app's lists; keeps the position of the last clicked item.
 * Subclasses override the click method their adapter calls.
 */
public abstract class ItemClickListener<T> {

    /** Position of the last clicked item, set by the subclass. */
    public int position = -1;

    public void onItemClick(int position, Object item) {
    }

    public void onItemClick(android.view.View view, T item, int position) {
    }
}
