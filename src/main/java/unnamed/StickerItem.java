package unnamed;

import android.graphics.Bitmap;

/**
 * A sticker in two roles. In the picker (BitmapStickerTabView, StickerSelectAction) it is an
 * image address, its thumbnail address and the pf_item_count / pf_item_position values of the
 * recent table. Over the video (ShowKeyboardRunnable) it is a decor item holding the picked
 * bitmap, already scaled to width x height and centred at (centerX, centerY).
 */
public class StickerItem extends TextDecorItem {
    public String imagePath;
    public String thumbPath;
    public int itemCount;
    public String itemPosition;

    public StickerItem(int itemCount, String imagePath, String thumbPath, String itemPosition) {
        this.itemCount = itemCount;
        this.imagePath = imagePath;
        this.thumbPath = thumbPath;
        this.itemPosition = itemPosition;
    }

    /** The scale is already applied to width and height, so it is not kept. */
    public StickerItem(Bitmap bitmap, float centerX, float centerY, float width, float height, float scale) {
        this.bitmap = bitmap;
        this.centerX = centerX;
        this.centerY = centerY;
        this.width = width;
        this.height = height;
    }
}
