/*
 * Feeds a RecyclerView grid from items, drawing each cell with a GridHolder built in code and
 * loading its thumbnail through Glide. Selection is tracked by path in selectedPaths, so it
 * outlives clearing and reloading items, for example when another album is shown. Taps go through
 * onItemTapped, which updates the selection and redraws before telling listener. A CameraItem gets
 * its own view type and is never selected. The nested Player plays audio previews, and release
 * stops it and clears playingPosition.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.mediapicker.widget.SquareItemLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid adapter of the media picker. It holds the media of the shown album and the selected paths.
 * In multi-select mode a tap toggles the item before the listener hears of it; a tap that would
 * go past maxCount sets limitReached instead. Subclasses choose how a row looks.
 */
public abstract class MediaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View types returned by getItemViewType; onCreateViewHolder builds the camera look for
     * TYPE_CAMERA.
     */
    public static final int TYPE_MEDIA = 0;
    public static final int TYPE_CAMERA = 1;

    public final Activity activity;
    public final RequestManager requestManager;
    public final RequestOptions requestOptions;
    /**
     * Shown rows in adapter order; adapter positions index straight into this list.
     */
    public final List<MediaItem> items = new ArrayList<>();
    /**
     * Kept in pick order, which numbered mode shows as 1, 2, 3.
     */
    public final ArrayList<String> selectedPaths = new ArrayList<>();
    public RecyclerAdapterBase.OnItemActionListener listener;
    /**
     * Multi-select cap; once this many paths are picked, a tap on a new item only sets
     * limitReached.
     */
    public int maxCount = 15;
    public boolean multiSelect;
    /** Selected items show their order in the selection instead of a check mark. */
    public boolean numberSelected;
    /**
     * Set by a tap refused at the cap, cleared by any accepted tap or a mode change; the listener
     * can read it in onItemClick.
     */
    public boolean limitReached;
    /** Position of the audio row being previewed, -1 for none. */
    public int playingPosition = -1;
    public final Player player = new Player();

    public MediaAdapter(Activity activity, RequestManager requestManager, RequestOptions requestOptions) {
        this.activity = activity;
        this.requestManager = requestManager;
        this.requestOptions = requestOptions;
    }

    /**
     * Adds to the current selection without clearing it; nulls and paths already present are
     * skipped, and no redraw is requested.
     */
    public final void setSelectedPaths(List<String> paths) {
        if (paths != null) {
            for (String path : paths) {
                if (path != null && !selectedPaths.contains(path)) {
                    selectedPaths.add(path);
                }
            }
        }
    }

    /**
     * Every row is redrawn because check boxes show only in multi-select mode; the selection
     * itself is kept.
     */
    public final void setMultiSelect(boolean multiSelect) {
        this.multiSelect = multiSelect;
        limitReached = false;
        notifyDataSetChanged();
    }

    /**
     * Selection is by path, so clearing items leaves selectedPaths as it was.
     */
    public final void clearItems(boolean notify) {
        items.clear();
        if (notify) {
            notifyDataSetChanged();
        }
    }

    public final void addItems(List<MediaItem> list, boolean notify) {
        if (list != null) {
            items.addAll(list);
        }
        if (notify) {
            notifyDataSetChanged();
        }
    }

    /**
     * The index is clamped into 0..size, so -3 inserts at the front and 99 on a list of 10 appends
     * at 10.
     */
    public final void addItem(int index, MediaItem item, boolean notify) {
        int at = Math.max(0, Math.min(index, items.size()));
        items.add(at, item);
        if (notify) {
            notifyItemInserted(at);
        }
    }

    /**
     * Out-of-range positions give null, which callers treat as nothing to draw or tap.
     */
    public final MediaItem getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    /**
     * Stops any preview and forgets which row was playing.
     */
    public final void release() {
        player.release();
        playingPosition = -1;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The MediaStore id; RecyclerView uses it only if stable ids are turned on.
     */
    @Override
    public long getItemId(int position) {
        MediaItem item = getItem(position);
        return item != null ? item.id : RecyclerView.NO_ID;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position) instanceof CameraItem ? TYPE_CAMERA : TYPE_MEDIA;
    }

    /**
     * Items without a path are never selected.
     */
    public final boolean isSelected(MediaItem item) {
        return item != null && item.path != null && selectedPaths.contains(item.path);
    }

    /** Selection step of a tap, then the listener. */
    public final void onItemTapped(int position, View view) {
        MediaItem item = getItem(position);
        if (item == null) {
            return;
        }
        // Camera cells bypass selection and go straight to the listener.
        if (multiSelect && !(item instanceof CameraItem)) {
            // indexOf on the path list also gives the item's number in numbered mode, minus one.
            int index = selectedPaths.indexOf(item.path);
            if (index >= 0) {
                selectedPaths.remove(index);
                limitReached = false;
                // Numbers of the later picks move down by one, so every row is redrawn.
                if (numberSelected) {
                    notifyDataSetChanged();
                } else {
                    notifyItemChanged(position);
                }
                if (listener != null) {
                    listener.onItemUnchecked(position);
                }
            } else if (selectedPaths.size() >= maxCount) {
                limitReached = true;
            } else {
                // Appended last, so in numbered mode the new pick takes the highest number and
                // earlier numbers stay.
                selectedPaths.add(item.path);
                limitReached = false;
                notifyItemChanged(position);
            }
        }
        // Runs for every tap that reached an item, after any selection change.
        if (listener != null) {
            listener.onItemClick(position, view);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final GridHolder holder = new GridHolder(parent, viewType == TYPE_CAMERA);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at tap time, not bind time, so inserts above the row do not
                // shift the target; NO_POSITION occurs while the row is being removed.
                int position = holder.getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    onItemTapped(position, view);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MediaItem item = getItem(position);
        // Camera cells keep their fixed icon and get no binding.
        if (!(viewHolder instanceof GridHolder) || item == null || item instanceof CameraItem) {
            return;
        }
        GridHolder holder = (GridHolder) viewHolder;
        requestManager.load(item.path).apply(requestOptions).into(holder.image);
        boolean selected = multiSelect && isSelected(item);
        holder.overlay.setVisibility(selected ? View.VISIBLE : View.GONE);
        holder.check.setVisibility(multiSelect ? View.VISIBLE : View.GONE);
        // Example in numbered mode: with selectedPaths [a, b, c] the cell of b shows 2; in check
        // mode it shows a check mark, and unselected cells show an empty box.
        holder.check.setText(selected ? (numberSelected ? String.valueOf(selectedPaths.indexOf(item.path) + 1) : "\u2713") : "");
        // Blue fill marks a picked cell, translucent black an empty box.
        holder.check.setBackgroundColor(selected ? 0xFF2196F3 : 0x66000000);
    }

    /** A square grid cell: the thumbnail, a dim overlay when selected and a check box corner. */
    public static class GridHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final View overlay;
        public final TextView check;

        public GridHolder(ViewGroup parent, boolean camera) {
            // The cast below requires SquareItemLayout to be a FrameLayout.
            super(new SquareItemLayout(parent.getContext()));
            FrameLayout root = (FrameLayout) itemView;
            int pad = dp(root, 1);
            root.setPadding(pad, pad, pad, pad);
            // Width fills the grid column.
            root.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            image = new ImageView(parent.getContext());
            if (camera) {
                image.setScaleType(ImageView.ScaleType.CENTER);
                image.setImageResource(android.R.drawable.ic_menu_camera);
                image.setBackgroundColor(Color.DKGRAY);
            } else {
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            root.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // Layers stack in add order: thumbnail, then the dim overlay, then the check box on
            // top.
            overlay = new View(parent.getContext());
            overlay.setBackgroundColor(0x55000000);
            overlay.setVisibility(View.GONE);
            root.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            check = new TextView(parent.getContext());
            check.setGravity(Gravity.CENTER);
            check.setTextColor(Color.WHITE);
            check.setVisibility(View.GONE);
            int size = dp(root, 24);
            // A 24 dp box pinned to the top end corner, inset 4 dp from the top and the end.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END);
            params.setMargins(0, dp(root, 4), dp(root, 4), 0);
            root.addView(check, params);
        }

        /**
         * Converts dp to pixels with the screen density, rounded; for example 24 dp at density
         * 2.75 gives 66 px.
         */
        public static int dp(View view, int value) {
            return Math.round(value * view.getResources().getDisplayMetrics().density);
        }
    }

    /** Plays one audio preview at a time. */
    public static final class Player {
        public MediaPlayer mediaPlayer;

        /**
         * Any earlier preview is released first, so at most one player exists. The new player is
         * stored before setup, so if setDataSource or prepare throws, the error reaches the caller
         * and a later release still frees it; prepare blocks until the file is ready.
         */
        public final void play(String path, MediaPlayer.OnCompletionListener onCompletion) throws Exception {
            release();
            MediaPlayer player = new MediaPlayer();
            mediaPlayer = player;
            player.setOnCompletionListener(onCompletion);
            player.setDataSource(path);
            player.prepare();
            player.start();
        }

        /**
         * A player in an illegal state counts as not playing.
         */
        public final boolean isPlaying() {
            try {
                return mediaPlayer != null && mediaPlayer.isPlaying();
            } catch (Throwable ignored) {
                return false;
            }
        }

        /**
         * Stops without freeing; the player stays held until release or the next play.
         */
        public final void stop() {
            try {
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.stop();
                }
            } catch (Throwable ignored) {
            }
        }

        public final void release() {
            // The field is cleared before release, so a second call or an isPlaying check sees no
            // player.
            MediaPlayer player = mediaPlayer;
            mediaPlayer = null;
            if (player != null) {
                try {
                    player.release();
                } catch (Throwable ignored) {
                }
            }
        }
    }
}
