package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.video.editor.photoslideshow.music.videoshow.R;

import java.util.ArrayList;

/**
 * Grid of SortPhotoFragment. It shows the host's list itself (not a copy), so a drag that
 * reorders the items reorders the host's picks. Pressing an item hands it to touchListener.
 */
public final class PhotoSortAdapter extends RecyclerAdapterBase<String> {
    public View.OnTouchListener touchListener;

    public PhotoSortAdapter(Context context, ArrayList<String> paths) {
        super(context, paths);
    }

    @Override
    public final RecyclerViewHolder onCreateItemViewHolder(RecyclerView parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.image_photo_item, parent, false);
        view.findViewById(R.id.tv_count).setVisibility(View.GONE);
        view.findViewById(R.id.high_light).setVisibility(View.GONE);
        return new RecyclerViewHolder(view);
    }

    @Override
    public final void onBindItem(RecyclerView.ViewHolder holder, int position) {
        String path = getItem(position);
        if (path != null) {
            ImageLoader.with(context).load(path).apply(new RequestOptions().centerCrop()).into((ImageView) holder.itemView.findViewById(R.id.iv_icon));
        }
        holder.itemView.setOnTouchListener(touchListener);
    }
}
