/*
 * Builds each grid cell as a bare square ImageView and fills it from the item's thumbnail address;
 * cell size and padding are fixed once by cellSize.
 */
package unnamed;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * The sticker grid of BitmapStickerTabView: square cells of cellSize px showing each thumbnail.
 * A cell click reaches itemActionListener through RecyclerAdapterBase.
 */
public final class StickerAdapter extends RecyclerAdapterBase<StickerItem> {
    public final int cellSize;

    public StickerAdapter(int cellSize, Activity activity, ArrayList<StickerItem> items) {
        super(activity, items);
        this.cellSize = cellSize;
    }

    @Override
    public BaseViewHolder onCreateItem(RecyclerView parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new ViewGroup.LayoutParams(cellSize, cellSize));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // Padding is a tenth of the cell on each side, e.g. 120 px cells leave a 96 px square for
        // the image.
        int padding = cellSize / 10;
        imageView.setPadding(padding, padding, padding, padding);
        return new BaseViewHolder(imageView);
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position) {
        StickerItem item = getItem(position);
        // When getItem gives null for this position, no load is started.
        if (item != null) {
            // The cast holds because onCreateItem makes the ImageView itself the cell's root view.
            ImageLoader.load(item.thumbPath, (ImageView) holder.itemView);
        }
    }
}
