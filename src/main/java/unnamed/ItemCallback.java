package unnamed;

import android.view.View;

/** Per-item callback of RecyclerAdapterBase: told when an item is bound and when it is clicked. */
public interface ItemCallback {
    void onBind(int position);

    void onClick(int position, View itemView);
}
