package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Base of the app's list adapters: holds the context and the items, wires item clicks and hands
 * holder creation, binding and clicks to the hooks the subclasses override. The subclasses use
 * several names for the same hook (onCreateViewHolder / onCreateItemHolder / onCreateItemViewHolder
 * / onCreateItem, onBindViewHolder / onBindItem, onItemViewClick / onItemClick); each default
 * passes on to the next.
 */
public abstract class RecyclerAdapterBase<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Counts adapter-backed tab views created while ViewUtil.flags is set. */
    public static int counter;

    public final Context context;
    public final ArrayList<T> items;
    public OnItemActionListener itemActionListener;
    /** Optional per-item bind and click callback. */
    public ItemCallback itemCallback;

    public RecyclerAdapterBase(Context context) {
        this(context, null);
    }

    public RecyclerAdapterBase(Context context, ArrayList<T> items) {
        this.context = context;
        this.items = items != null ? items : new ArrayList<T>();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** The item at position, or null when position is out of range. */
    public T getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    /** Replaces the items (or, with append, adds to them) and redraws the list. */
    public void setItems(ArrayList<T> newItems, boolean append) {
        if (!append) {
            items.clear();
        }
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    /** Removes the item at position, if there is one, and tells the view. */
    public void removeItem(int position) {
        if (position >= 0 && position < items.size()) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    /** Redraws the item at position; positions out of range are ignored. */
    public void refreshItem(int position) {
        if (position >= 0 && position < getItemCount()) {
            notifyItemChanged(position);
        }
    }

    public void notifyItem(int position) {
        refreshItem(position);
    }

    @Override
    public int getItemViewType(int position) {
        return getItemType(position);
    }

    public int getItemType(int position) {
        return 0;
    }

    /** Inserts item at index (clamped to the list) and, if notify, tells the view. */
    public void addItem(int index, T item, boolean notify) {
        int at = Math.max(0, Math.min(index, items.size()));
        items.add(at, item);
        if (notify) {
            notifyItemInserted(at);
        }
    }

    /** Creates the holder through the hooks and makes its item view clickable. */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = onCreateViewHolder((RecyclerView) parent, viewType);
        holder.itemView.setOnClickListener(new ItemClickListener2(this, holder));
        return holder;
    }

    public RecyclerViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
        return onCreateItemHolder(parent, viewType);
    }

    public RecyclerViewHolder onCreateItemHolder(RecyclerView parent, int viewType) {
        return onCreateItemViewHolder(parent, viewType);
    }

    public RecyclerViewHolder onCreateItemViewHolder(RecyclerView parent, int viewType) {
        return onCreateItem(parent, viewType);
    }

    public BaseViewHolder onCreateItem(RecyclerView parent, int viewType) {
        throw new UnsupportedOperationException(getClass().getName() + " creates no view holder");
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (itemCallback != null) {
            itemCallback.onBind(position);
        }
        onBindItem(holder, position);
    }

    public void onBindItem(RecyclerView.ViewHolder holder, int position) {
    }

    /** Called when an item view is clicked, before the item action listener. */
    public void onItemViewClick(RecyclerView.ViewHolder holder, View view, int position) {
        onItemClick(holder, view, position);
    }

    public void onItemClick(RecyclerView.ViewHolder holder, View view, int position) {
        if (itemCallback != null) {
            itemCallback.onClick(position, view);
        }
    }

    public interface OnItemActionListener {
        void onItemClick(int position, View view);

        default void onItemAction(int position, View view) {
            onItemClick(position, view);
        }

        default void onItemLongClick(int position) {
        }

        default void onItemUnchecked(int position) {
        }
    }

    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        public RecyclerViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class BaseViewHolder extends RecyclerViewHolder {
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }
}
