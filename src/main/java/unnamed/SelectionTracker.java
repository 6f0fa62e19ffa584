package unnamed;

/**
 * Item click listener of a BaseListAdapter that also remembers the item and position last bound
 * through the adapter's item callback.
 */
public abstract class SelectionTracker implements BaseListAdapter.OnItemClickListener {
    public Object item;
    public int position;
}
