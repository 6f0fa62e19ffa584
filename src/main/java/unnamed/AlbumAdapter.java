/*
 * RecyclerView adapter that builds each album row in code and keeps one selectedPosition that both
 * click handling and binding read. A click moves the selection, redraws the old and the new row so
 * that only the selected name is bold, and then calls the listener. Binding loads each cover
 * through the caller's Glide request manager and options.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Album list of the media picker: cover, name and item count of each bucket. A tap marks the row
 * as selected before the listener hears of it.
 */
public class AlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Activity activity;
    public final RequestManager requestManager;
    public final RequestOptions requestOptions;
    /**
     * The list only grows: addItems appends, and nothing here removes or clears entries.
     */
    public final ArrayList<ImageBucket> items = new ArrayList<>();
    public RecyclerAdapterBase.OnItemActionListener listener;
    /**
     * Starts at 0, so the first row is drawn bold before any tap.
     */
    public int selectedPosition;

    public AlbumAdapter(Activity activity, RequestManager requestManager, RequestOptions requestOptions) {
        this.activity = activity;
        this.requestManager = requestManager;
        this.requestOptions = requestOptions;
    }

    /**
     * Appends rather than replaces. With notify false the list still changes, so the caller must
     * notify the adapter itself.
     */
    public final void addItems(List<ImageBucket> list, boolean notify) {
        if (list != null) {
            items.addAll(list);
        }
        if (notify) {
            notifyDataSetChanged();
        }
    }

    /**
     * Returns null for an index outside the list instead of throwing, and onBindViewHolder then
     * leaves the row as it was.
     */
    public final ImageBucket getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final AlbumHolder holder = new AlbumHolder(parent);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time because the holder may have moved since it
                // was created. NO_POSITION means the row is being removed, so the tap is ignored.
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // Both rows are notified so that the old one loses bold and the new one gains it.
                // Tapping the row that is already selected notifies that row twice.
                int previous = selectedPosition;
                selectedPosition = position;
                notifyItemChanged(previous);
                notifyItemChanged(position);
                if (listener != null) {
                    listener.onItemClick(position, view);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ImageBucket bucket = getItem(position);
        if (bucket == null) {
            return;
        }
        AlbumHolder holder = (AlbumHolder) viewHolder;
        // Glide cancels any earlier load into this recycled ImageView, so a reused row does not
        // end up showing an old cover.
        requestManager.load(bucket.coverPath).apply(requestOptions).into(holder.cover);
        holder.name.setText(bucket.name);
        holder.name.setTypeface(null, position == selectedPosition ? Typeface.BOLD : Typeface.NORMAL);
        holder.count.setText(String.valueOf(bucket.items.size()));
    }

    public static final class AlbumHolder extends RecyclerView.ViewHolder {
        public final ImageView cover;
        public final TextView name;
        public final TextView count;

        /**
         * Builds the row in code: 8dp padding, a 56dp square cover, a single-line name that takes
         * the remaining width, and the count at the end. Sizes are dp values scaled by screen
         * density; at density 2.0 the cover is 112 px.
         */
        public AlbumHolder(ViewGroup parent) {
            super(new LinearLayout(parent.getContext()));
            LinearLayout row = (LinearLayout) itemView;
            float density = parent.getResources().getDisplayMetrics().density;
            int pad = Math.round(8 * density);
            int size = Math.round(56 * density);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad, pad, pad);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            cover = new ImageView(parent.getContext());
            cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
            row.addView(cover, new LinearLayout.LayoutParams(size, size));
            name = new TextView(parent.getContext());
            name.setSingleLine(true);
            name.setPadding(pad * 2, 0, pad, 0);
            row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            count = new TextView(parent.getContext());
            row.addView(count, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
