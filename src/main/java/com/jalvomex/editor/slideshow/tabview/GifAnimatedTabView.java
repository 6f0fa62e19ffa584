/*
 * Shows a grid of transition tiles built from a list the caller supplies, plus two built-in tiles,
 * and reports the chosen tile through onItemSelected. The constructor copies the list and starts
 * loading. loadData adds the "none" and "random" tiles and marks which items already have files on
 * disk. onLoadDataSuccess then builds a RecyclerView with a GifTabAdapter over the result. The
 * adapter's selectedIndex holds the highlighted tile and changes on taps and through
 * setSelectedIndex. When the list is non-empty, tiles 0 and 1 are the built-ins, which the badge
 * and the random pick depend on.
 */
package com.jalvomex.editor.slideshow.tabview;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.recycler.WrapGridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.video.editor.photoslideshow.music.videoshow.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Random;

import unnamed.FileUtils;
import unnamed.ImageLoader;
import unnamed.ItemViewBinding;
import unnamed.PathConstants;
import unnamed.PermissionUtils;
import unnamed.RecyclerAdapterBase;
import unnamed.StorageUtils;
import unnamed.TabItem;

public class GifAnimatedTabView extends SimpleTabLayoutView<TabItem> {
    public GifTabAdapter adapter;
    public RecyclerView recyclerView;
    /**
     * This is the view's own copy of the caller's items, so inserting the built-in tiles here
     * leaves the caller's list unchanged.
     */
    public final ArrayList<TabItem> tabItems = new ArrayList<>();

    public GifAnimatedTabView(android.app.Activity activity, ArrayList<TabItem> tabItems) {
        super(activity);

        // A null or empty list leaves tabItems empty, and loadData then returns it without adding
        // the built-in tiles.
        if (tabItems != null && tabItems.size() > 0) {
            this.tabItems.addAll(tabItems);
        }

        executeLoadData();
    }

    public static final class GifTabHolder extends RecyclerAdapterBase.RecyclerViewHolder {
        public final ItemViewBinding binding;

        public GifTabHolder(ItemViewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    public final class GifTabAdapter extends RecyclerAdapterBase<TabItem> {
        public int selectedIndex = 0;

        public GifTabAdapter(Activity context, ArrayList<TabItem> items) {
            super(context, items);
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            TabItem item = getItem(i);
            if (item != null && viewHolder instanceof GifTabHolder) {
                GifTabHolder holder = (GifTabHolder) viewHolder;

                ImageLoader.with(GifAnimatedTabView.this.getContext())
                        .load(item.imageUrl)
                        .into(holder.binding.ivPhoto);
                // The not-downloaded badge is hidden at positions 0 and 1, the built-in none and
                // random tiles, whatever their downloaded flag.
                holder.binding.ivDownloaded.setVisibility(i > 1 && !item.downloaded ? View.VISIBLE : View.GONE);
                holder.binding.focused.setVisibility(selectedIndex == i ? View.VISIBLE : View.GONE);
            }
        }

        @Override
        public final RecyclerAdapterBase.RecyclerViewHolder onCreateViewHolder(RecyclerView parent, int i) {
            return new GifTabHolder(ItemViewBinding.inflate(LayoutInflater.from(GifAnimatedTabView.this.getContext()), parent));
        }

        @Override
        public final void onItemClick(RecyclerView.ViewHolder viewHolder, View view, int position) {
            // Tapping the tile that is already selected does nothing. Otherwise both the old and
            // the new positions are rebound, so the focus marker moves from one to the other.
            if (position != selectedIndex) {
                int index = selectedIndex;
                selectedIndex = position;

                notifyItem(index);
                notifyItem(position);

                TabItem item = getItem(position);
                // Id 127 is the random tile created in loadData. It stays highlighted, but the
                // listener gets an item picked from positions 2 to count-1. For example, with 10
                // tiles, nextInt(8)+2 gives 2 through 9, so a built-in tile is never picked.
                if (item.id == 127) {
                    position = new Random().nextInt(getItemCount() - 2) + 2;
                    GifAnimatedTabView.this.onItemSelected(position, getItem(position));
                } else {
                    GifAnimatedTabView.this.onItemSelected(position, item);
                }
            }
        }
    }

    /**
     * Does nothing here. It receives the position and item that were applied, which for the random
     * tile differ from the highlighted tile.
     */
    public void onItemSelected(int position, Object item) {
    }

    @Override
    public final ArrayList<TabItem> loadData() {
        if (tabItems.size() > 0) {
            // The labels are looked up, but the asset names use fixed keys.
            getContext().getString(R.string.label_random);
            // Random is inserted at 0 before none is, so the final order is none at 0, random at
            // 1, then the caller's items.
            tabItems.add(0, new TabItem(127, String.format("file:///android_asset/transition/transition_%s." + "webp", "random"), null));
            getContext().getString(R.string.label_none);
            tabItems.add(0, new TabItem(-128, String.format("file:///android_asset/transition/transition_%s." + "webp", "none"), null));

            PermissionUtils.hasPermissions(activity);
            File dir = StorageUtils.getDirectory(activity, PathConstants.TRANSITION_DIR);
            for (TabItem item : tabItems) {
                try {
                    boolean exist = false;
                    // Items without a file path, such as the built-ins, stay not downloaded. For
                    // the others, the file name without its extension names a folder under the
                    // transition directory. An item counts as downloaded only if that folder lists
                    // more than two entries.
                    if (!TextUtils.isEmpty(item.filePath)) {
                        String dirName = FileUtils.getBaseName(new File(item.filePath).getName());

                        String[] files = new File(dir, dirName).list();
                        exist = files != null && files.length > 2;
                    }
                    item.downloaded = exist;
                } catch (Throwable caught) {
                }
            }
        }

        return tabItems;
    }

    @Override
    public final void onLoadDataSuccess(ArrayList<TabItem> transitionConfigs) {
        super.onLoadDataSuccess(transitionConfigs);

        // The grid exists only after data arrives. Until then adapter and recyclerView are null,
        // which setSelectedIndex checks before using them.
        recyclerView = new RecyclerView(activity);
        recyclerView.setLayoutManager(new WrapGridLayoutManager(activity, 7));
        recyclerView.setHasFixedSize(true);

        adapter = new GifTabAdapter(activity, transitionConfigs);
        recyclerView.setAdapter(adapter);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;

        addView(recyclerView, params);
    }

    public void setSelectedIndex(int index) {
        setSelectedIndex(index, false);
    }

    /**
     * Moves the highlight without calling onItemSelected. The previous index is always rebound.
     * The new one is rebound, and scrolled to, only when it lies within 0 to count-1, so passing
     * -1 clears the highlight.
     */
    public void setSelectedIndex(int index, boolean scroll) {
        if (adapter != null) {
            int count = adapter.getItemCount();
            int last = adapter.selectedIndex;
            adapter.selectedIndex = index;
            adapter.notifyItem(last);
            if (index > -1 && index < count) {
                adapter.notifyItem(index);
                if (scroll && recyclerView != null) {
                    recyclerView.scrollToPosition(index);
                }
            }
        }
    }
}
