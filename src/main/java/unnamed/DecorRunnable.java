package unnamed;

import android.graphics.Bitmap;

import com.jalvomex.editor.slideshow.activity.VideoDecorActivity;

/**
 * Work of the decor screen, by kind:
 * 14 (VideoDecorActivity, picked Bitmap, DecorCallback), run off the main thread: copies the
 * sticker bitmap, which Glide may recycle once its target is cleared, then adds it on the main
 * thread (ShowKeyboardRunnable kind 3).
 * 15 (StickerAdapter, TrimHolder, TextDecorItem), posted after the row's layout: shows the item's
 * time range and image on its trim row.
 */
public final class DecorRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object first;
    public final Object second;

    public DecorRunnable(int kind, Object owner, Object first, Object second) {
        this.kind = kind;
        this.owner = owner;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        if (kind == 14) {
            VideoDecorActivity activity = (VideoDecorActivity) owner;
            Bitmap bitmap = (Bitmap) first;
            Bitmap copy = null;
            try {
                if (bitmap != null && !bitmap.isRecycled()) {
                    copy = bitmap.copy(Bitmap.Config.ARGB_8888, false);
                }
            } catch (Throwable e) {
                // Out of memory: nothing is added, ShowKeyboardRunnable still closes the dialog.
            }
            activity.runOnUiThread(new ShowKeyboardRunnable(3, second, copy));
        } else {
            VideoDecorActivity.TrimHolder holder = (VideoDecorActivity.TrimHolder) first;
            TextDecorItem item = (TextDecorItem) second;
            // An item whose end was never set lasts to the end of the video.
            if (item.endTime <= item.startTime) {
                item.endTime = item.duration;
            }
            holder.trimView.setDuration(item.duration);
            holder.trimView.setTime(item.startTime, item.endTime);
            if (item.bitmap != null && !item.bitmap.isRecycled()) {
                holder.trimView.setDecorBitmap(item.bitmap);
            }
            holder.itemView.setSelected(((VideoDecorActivity.StickerAdapter) owner).selectedIndex == holder.getBindingAdapterPosition());
        }
    }
}
