/*
 * Click handler bound to one view holder. It reports the holder's current position first to the
 * adapter's own click hook and then to the adapter's optional item action listener.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemClickListener2 implements View.OnClickListener {
    public final RecyclerAdapterBase adapter;
    public final RecyclerView.ViewHolder viewHolder;

    public ItemClickListener2(RecyclerAdapterBase adapterBase, RecyclerView.ViewHolder holder) {
        this.adapter = adapterBase;
        this.viewHolder = holder;
    }

    @Override
    public final void onClick(View view) {
        // The position is read at click time, so it follows item moves since binding; it can be
        // RecyclerView.NO_POSITION (-1) when the holder has no current adapter position.
        int d = this.viewHolder.getAdapterPosition();
        this.adapter.onItemViewClick(this.viewHolder, view, d);
        RecyclerAdapterBase.OnItemActionListener onItemActionListener = this.adapter.itemActionListener;
        // The listener is optional and is read from the adapter on each click, so setting it later
        // still takes effect.
        if (onItemActionListener != null) {
            onItemActionListener.onItemAction(d, view);
        }
    }
}
