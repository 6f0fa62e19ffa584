package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Keeps the adapter for later use; dragDirs goes unchanged to the superclass (no swipe).
 */
public class ListItemCallback extends ItemTouchHelper.SimpleCallback {
    public final RecyclerAdapterBase<?> adapter;
    
    public ListItemCallback(RecyclerAdapterBase<?> adapter, int dragDirs) {
        super(dragDirs, 0);
        this.adapter = adapter;
    }
    
    public void onItemMoved(int fromPosition, int toPosition) {
        throw null;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        onItemMoved(viewHolder.getBindingAdapterPosition(), target.getBindingAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
