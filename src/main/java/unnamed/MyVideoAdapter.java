/*
 * Builds the rows of the saved-video list from VideoItem data kept by RecyclerAdapterBase.
 * onBindItem fills each row and tags its share and delete buttons with the row position. A click
 * on a tagged button leads back to itemClickListener through a click handler. A click on the row
 * itself goes first to the base class and then to playListener.
 */
package unnamed;

import android.content.Context;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.video.editor.photoslideshow.music.videoshow.R;

/**
 * Rows of the My Video list (item_my_video): thumbnail, name and size. A row click plays the
 * video (playListener); share and delete go through clickHandler to itemClickListener.
 */
public final class MyVideoAdapter extends RecyclerAdapterBase<VideoItem> {
    /**
     * Told the position and item when a row is clicked; null means row clicks only reach the base
     * class.
     */
    public ItemPlayListener<VideoItem> playListener;
    public ItemClickListener<VideoItem> itemClickListener;
    /**
     * Listener set on both buttons of every bound row; the buttons are told apart by their view
     * id.
     */
    public View.OnClickListener clickHandler;
    public boolean fullRefresh;

    /** Passes a share or delete click, with its row position (the view's tag), to itemClickListener. */
    public final View.OnClickListener defaultClickHandler = view -> {
        Object tag = view.getTag();
        // Only views tagged with an Integer position in onBindItem are passed on, and only once a
        // listener is set.
        if (tag instanceof Integer && itemClickListener != null) {
            int position = (Integer) tag;
            itemClickListener.onItemClick(view, getItem(position), position);
        }
    };

    public MyVideoAdapter(Context context) {
        super(context);
    }

    public void setPlayListener(ItemPlayListener<VideoItem> listener) {
        this.playListener = listener;
    }

    public void setFullRefresh(boolean fullRefresh) {
        this.fullRefresh = fullRefresh;
    }

    /**
     * The number of items held, read straight from the base class list.
     */
    public int getDataCount() {
        return items.size();
    }

    @Override
    public BaseViewHolder onCreateItem(RecyclerView parent, int viewType) {
        return new BaseViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_video, parent, false));
    }

    @Override
    public void onBindItem(RecyclerView.ViewHolder holder, int position) {
        VideoItem item = getItem(position);
        // A position with no item leaves the row as it was.
        if (item == null) {
            return;
        }
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.tv_title)).setText(item.file.getName());
        ((TextView) view.findViewById(R.id.tv_desc)).setText(Formatter.formatShortFileSize(context, item.file.length()));
        // A failed thumbnail load is ignored, so the title and size still show.
        try {
            Glide.with(context).load(item.file).into((ImageView) view.findViewById(R.id.iv_photo));
        } catch (Throwable ignored) {
        }
        // The tag is the position at bind time, so a later click reports the row as it was last
        // bound.
        for (int id : new int[]{R.id.btn_share, R.id.btn_delete}) {
            View button = view.findViewById(id);
            button.setTag(position);
            button.setOnClickListener(clickHandler);
        }
    }

    @Override
    public void onItemClick(RecyclerView.ViewHolder holder, View view, int position) {
        // The base class handling runs before playback is requested.
        super.onItemClick(holder, view, position);
        if (playListener != null) {
            playListener.onItemPlay(position, getItem(position));
        }
    }
}
