/*
 * Shows a centred, horizontally scrolling strip of editing tools, each row an icon with a title.
 * Every constructor path runs setupViews once. setupViews fills the items list with nine fixed
 * entries and only then attaches a RecyclerView whose ToolAdapter reads that list. Each bound row
 * gets a click handler built around this view, and a host registers for tool events through
 * setOnNavigationToolItemListener.
 */
package com.jalvomex.editor.slideshow.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.ViewUtil;
import androidx.appcompat.recycler.WrapLinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.video.editor.photoslideshow.music.videoshow.R;

import java.util.ArrayList;

import unnamed.NavigateBackListener;
import unnamed.ToolItem;
import unnamed.ToolItemBinding;
import unnamed.NavigationListener;

public class NavigationToolView extends FrameLayout {
    /**
     * Row order is fixed by setupViews: index 0 is transition, 2 is music and 8 is aspect ratio.
     * The adapter reads positions straight from this list, so reordering the adds reorders the
     * strip.
     */
    public final ArrayList<ToolItem> items = new ArrayList<>();
    public OnNavigationToolItemListener listener;

    public interface OnNavigationToolItemListener extends NavigationListener<Object> {
        /**
         * iconRes is the tool's drawable id, which is also set as the row's view id, and index is
         * the tool's place in items.
         */
        void onToolSelected(int iconRes, int index);
    }

    public NavigationToolView(Context context) {
        this(context, null);
    }

    public NavigationToolView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationToolView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews(context);
    }

    public NavigationToolView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setupViews(context);
    }

    public final void setupViews(Context context) {
        // Clearing first means a second call rebuilds the same nine entries rather than appending
        // another nine.
        items.clear();
        items.add(new ToolItem(R.drawable.ic_toys_black_24dp, context.getString(R.string.navigation_text_transition)));
        items.add(new ToolItem(R.drawable.ic_video_effect_48dp, context.getString(R.string.navigation_text_theme)));
        items.add(new ToolItem(R.drawable.ic_play_music_48dp, context.getString(R.string.navigation_text_music)));
        items.add(new ToolItem(R.drawable.ic_stop_watch_48dp, context.getString(R.string.navigation_text_duration)));
        items.add(new ToolItem(R.drawable.ic_video_label_black_24dp, context.getString(R.string.navigation_text_frame)));
        items.add(new ToolItem(R.drawable.ic_tag_faces_black_48dp, context.getString(R.string.navigation_text_sticker)));
        items.add(new ToolItem(R.drawable.ic_text_editor_48dp, context.getString(R.string.navigation_text_subtitles)));
        items.add(new ToolItem(R.drawable.ic_filter_black_24dp, context.getString(R.string.navigation_text_edit_photo)));
        items.add(new ToolItem(R.drawable.ic_aspect_ratio_24dp, context.getString(R.string.navigation_text_aspect_ratio)));

        RecyclerView recyclerView = new RecyclerView(context);
        // The strip's size does not depend on its contents, because the item count never changes
        // after setup.
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(WrapLinearLayoutManager.newHorizontalLinearLayoutManager(context));
        recyclerView.setAdapter(new ToolAdapter());

        // WRAP_CONTENT with Gravity.CENTER centres a short strip inside this frame. A strip wider
        // than the frame fills it and scrolls.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER
        );
        addView(recyclerView, lp);
    }

    public void setOnNavigationToolItemListener(OnNavigationToolItemListener listener) {
        this.listener = listener;
    }

    public final class ToolAdapter extends RecyclerView.Adapter {
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ToolViewHolder(ToolItemBinding.inflate(LayoutInflater.from(getContext()), parent));
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // The cast holds because onCreateViewHolder only ever returns ToolViewHolder.
            ToolViewHolder holder = (ToolViewHolder) viewHolder;
            ToolItem item = null;
            // The bounds check leaves item null for a stale position, and the row is then left as
            // it was. For example, position 2 binds the music icon and title and sets the row id
            // to that icon's drawable id.
            if (position < getItemCount()) {
                item = items.get(position);
            }
            if (item != null) {
                holder.binding.titleView.setText(item.title);
                holder.binding.iconView.setImageResource(item.iconRes);
                // The icon resource doubles as the item view id so listeners can tell the tools apart
                holder.itemView.setId(item.iconRes);
                // A new click handler is made on each bind, so a recycled row drops the handler
                // from its previous binding.
                ViewUtil.setOnClickListener(holder.itemView, new NavigateBackListener(NavigationToolView.this, 13), 0.95f);
            }
        }

        @Override
        public final int getItemCount() {
            return items.size();
        }

        public final class ToolViewHolder extends RecyclerView.ViewHolder {
            public final ToolItemBinding binding;

            public ToolViewHolder(ToolItemBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }
}
