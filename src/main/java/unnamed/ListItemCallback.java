package unnamed;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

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
        int from = viewHolder.getBindingAdapterPosition();
        int to = target.getBindingAdapterPosition();
        if (from < 0 || to < 0 || from >= adapter.items.size() || to >= adapter.items.size()) {
            return false;
        }
        // The adapter's own list is reordered (for SortPhotoFragment that is the host's
        // selectedPaths), then the subclass hears of the move.
        ArrayList items = adapter.items;
        items.add(to, items.remove(from));
        adapter.notifyItemMoved(from, to);
        onItemMoved(from, to);
        return true;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
