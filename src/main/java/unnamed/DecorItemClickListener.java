/*
 * Each click gets the VideoDecorActivity from the view's context and the row's current position.
 * It does nothing when the binding is null or the row is no longer bound. Kind 1 moves
 * StickerAdapter's single selection, then updates the overlay, the preview and the activity's
 * change listener. Any other kind applies the animation to the focused text and moves
 * AnimationAdapter's selection.
 */
package unnamed;

import android.view.View;

import com.jalvomex.editor.slideshow.activity.VideoDecorActivity;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row clicks of the decor screen, by kind:
 * 1 (StickerAdapter, TrimHolder, TextDecorItem): selects the decor, focuses it on the overlay and
 * seeks the preview to its start.
 * 2 (AnimationAdapter, TextHolder, AnimationItem): gives the focused text decor this animation
 * and marks the row as selected.
 */
public final class DecorItemClickListener implements View.OnClickListener {
    public final int kind;
    public final Object adapter;
    public final RecyclerView.ViewHolder holder;
    public final Object item;

    public DecorItemClickListener(int kind, Object adapter, RecyclerView.ViewHolder holder, Object item) {
        this.kind = kind;
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The cast requires the row view's context to be the activity itself; any other context
        // throws ClassCastException.
        VideoDecorActivity activity = (VideoDecorActivity) view.getContext();
        // The position is read at click time, so it reflects moves and removals made after the row
        // was bound.
        int position = holder.getBindingAdapterPosition();
        if (activity.binding == null || position == RecyclerView.NO_POSITION) {
            return;
        }
        if (kind == 1) {
            TextDecorItem decorItem = (TextDecorItem) item;
            VideoDecorActivity.StickerAdapter stickerAdapter = (VideoDecorActivity.StickerAdapter) adapter;
            int previous = stickerAdapter.selectedIndex;
            stickerAdapter.selectedIndex = position;
            // A previous value of -1 means nothing was selected, so only the new row is redrawn.
            // Moving from 2 to 5 redraws rows 2 and 5.
            if (previous > -1) {
                stickerAdapter.notifyItemChanged(previous);
            }
            stickerAdapter.notifyItemChanged(position);
            activity.binding.previewSticker.focusItem(position);
            // A start time of 1.5 seeks to 45. The int cast drops any fraction.
            activity.binding.previewVideo.seekTo((int) (decorItem.startTime * 30), true);
            activity.decorChangeListener.onItemSelected(decorItem, position);
        } else {
            VideoDecorActivity.AnimationAdapter animationAdapter = (VideoDecorActivity.AnimationAdapter) adapter;
            // With no focused text, no animation is assigned, but the list selection below still
            // moves.
            TextStyleSettings focused = activity.binding.previewSticker.getFocusDecorText();
            if (focused != null) {
                focused.animation = ((VideoDecorActivity.AnimationItem) item).animation;
                activity.binding.previewVideo.seekTo((int) (focused.startTime * 30), true);
            }
            // The old row is refreshed before selectedPosition is overwritten. The non-null
            // payload asks the adapter for a partial rebind rather than a full one.
            animationAdapter.notifyItemChanged(animationAdapter.selectedPosition, new Object());
            animationAdapter.selectedPosition = position;
            animationAdapter.notifyItemChanged(position, new Object());
        }
    }
}
