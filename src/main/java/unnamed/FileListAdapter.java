/*
 * Shows the files of one folder as rows, each built in code from an icon and a name, and keeps an
 * optional single selection. Callers fill the list through clear and addAll, choosing whether to
 * refresh now. A tap first moves the selection, when the list is selectable, and then tells the
 * listener. Binding reads OptionPickerActivity.currentDir so that the first row can show "..".
 * Only non-folder rows get a Glide thumbnail.
 */
package unnamed;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.mediapicker.activity.OptionPickerActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * File list of the option picker: folders and media files of one folder. The row of the current
 * folder itself (the way up) is shown as "..". A selectable list marks the tapped row.
 */
public class FileListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final RequestManager requestManager;
    public final RequestOptions requestOptions;
    /**
     * Stored but not read by any code shown here.
     */
    public final int mediaType;
    public final ArrayList<File> items = new ArrayList<>();
    public RecyclerAdapterBase.OnItemActionListener listener;
    public boolean selectable;
    /**
     * NO_POSITION means no row is selected.
     */
    public int selectedPosition = RecyclerView.NO_POSITION;

    public FileListAdapter(Context context, RequestManager requestManager, RequestOptions requestOptions, int mediaType) {
        this.context = context;
        this.requestManager = requestManager;
        this.requestOptions = requestOptions;
        this.mediaType = mediaType;
    }

    public final void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    /**
     * Resets the selection as well, since a stored position would point into the old list. Pass
     * notify false to batch this with a later addAll.
     */
    public final void clear(boolean notify) {
        items.clear();
        selectedPosition = RecyclerView.NO_POSITION;
        if (notify) {
            notifyDataSetChanged();
        }
    }

    /**
     * A null list adds nothing, and the selection is kept. Items are appended after any rows
     * already there.
     */
    public final void addAll(List<File> files, boolean notify) {
        if (files != null) {
            items.addAll(files);
        }
        if (notify) {
            notifyDataSetChanged();
        }
    }

    /**
     * Returns null for an out-of-range position instead of throwing, and onBindViewHolder relies
     * on this.
     */
    public final File getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final FileHolder holder = new FileHolder(parent);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The holder's position is read at tap time, not captured at creation, because
                // recycled holders move between rows. NO_POSITION means the row is being removed
                // or rebound.
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                // Both the old row and the new row are rebound so that their activated state
                // changes. For example, with row 1 selected, a tap on row 3 rebinds row 1
                // (cleared) and row 3 (marked). The listener runs afterwards and sees the new
                // selectedPosition.
                if (selectable) {
                    int previous = selectedPosition;
                    selectedPosition = position;
                    notifyItemChanged(previous);
                    notifyItemChanged(position);
                }
                if (listener != null) {
                    listener.onItemClick(position, view);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        File file = getItem(position);
        if (file == null) {
            return;
        }
        FileHolder holder = (FileHolder) viewHolder;
        boolean directory = file.isDirectory();
        // The ".." label is used only when the current folder itself sits at position 0. The same
        // folder at any other position shows its plain name.
        boolean up = position == 0 && file.equals(OptionPickerActivity.currentDir);
        holder.name.setText(up ? ".." : directory ? file.getName() + "/" : file.getName());
        holder.name.setTypeface(null, directory ? Typeface.BOLD : Typeface.NORMAL);
        holder.itemView.setActivated(selectable && position == selectedPosition);
        if (directory) {
            // Cancels any pending thumbnail load from this holder's earlier file, so that the
            // image cannot land on a folder row after the holder is recycled.
            requestManager.clear(holder.icon);
            holder.icon.setImageDrawable(null);
        } else {
            requestManager.load(file).apply(requestOptions).into(holder.icon);
        }
    }

    public static final class FileHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final TextView name;

        public FileHolder(ViewGroup parent) {
            super(new LinearLayout(parent.getContext()));
            LinearLayout row = (LinearLayout) itemView;
            float density = parent.getResources().getDisplayMetrics().density;
            // The dp sizes are turned into pixels; at density 2 the padding is 16 px and the icon
            // is 96 px square.
            int pad = Math.round(8 * density);
            int size = Math.round(48 * density);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad, pad, pad);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            icon = new ImageView(parent.getContext());
            icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            row.addView(icon, new LinearLayout.LayoutParams(size, size));
            name = new TextView(parent.getContext());
            name.setPadding(pad * 2, 0, 0, 0);
            // A width of 0 with weight 1 lets the name fill all the width the icon leaves.
            row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
    }
}
