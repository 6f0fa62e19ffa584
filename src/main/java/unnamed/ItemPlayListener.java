package unnamed;

/**
 * Play callback of a list item; keeps the position of the last played item.
 */
public abstract class ItemPlayListener<T> {
    public int position = -1;

    public abstract void onItemPlay(int position, T item);
}
