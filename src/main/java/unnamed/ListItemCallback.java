package unnamed;

/**
 * Keeps the adapter for later use; dragDirs goes unchanged to the superclass.
 */
public class ListItemCallback extends androidx.recyclerview.widget.k.g {
    public final RecyclerAdapterBase<?> adapter;
    
    public ListItemCallback(BaseRecyclerAdapter adapter, int dragDirs) {
        super(dragDirs);
        this.adapter = adapter;
    }
    
    public void d(int fromPosition, int toPosition) {
        throw null;
    }
}
