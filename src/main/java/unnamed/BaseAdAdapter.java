/*
 * Lists NativeMAdDetails ad cards. Each holder's layout comes from the AdRecyclerView hosting the
 * list, with the built-in native banner layout as the fallback. Binding fills whichever icon,
 * title, body and call-to-action views that layout contains. Subclasses decide what a click does.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.mad.model.NativeMAdDetails;
import androidx.appcompat.mad.recycler.AdRecyclerView;
import androidx.recyclerview.widget.RecyclerView;

import com.video.editor.photoslideshow.music.videoshow.R;

import java.util.ArrayList;

/**
 * Adapter of AdRecyclerView's ad cards: the card layout follows the owner's content type (icon,
 * text or both), and a click on a card goes to onItemClick.
 */
public abstract class BaseAdAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    public final ArrayList<NativeMAdDetails> items = new ArrayList<>();

    public BaseAdAdapter(Context context) {
        this.context = context;
    }

    /**
     * Positions out of range, including NO_POSITION (-1), give null instead of throwing.
     */
    public NativeMAdDetails getItem(int position) {
        return position > -1 && position < items.size() ? items.get(position) : null;
    }

    public void removeItem(int position) {
        // A position out of range is a no-op, so no exception reaches the caller.
        if (position > -1 && position < items.size()) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    public abstract void onItemClick(RecyclerView.ViewHolder holder, View view, int adapterPosition);

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 0 means no layout was chosen: either the parent is not an AdRecyclerView or its chosen
        // layout id is 0.
        int layoutId = 0;
        if (parent instanceof AdRecyclerView) {
            AdRecyclerView owner = (AdRecyclerView) parent;
            // TYPE_TEXT picks textLayoutId, TYPE_BOTH picks bothLayoutId, and any other content
            // type picks iconLayoutId.
            layoutId = owner.contentType == AdRecyclerView.TYPE_TEXT ? owner.textLayoutId
                    : owner.contentType == AdRecyclerView.TYPE_BOTH ? owner.bothLayoutId : owner.iconLayoutId;
        }
        View view = layoutId != 0 ? LayoutInflater.from(context).inflate(layoutId, parent, false)
                : LayoutInflater.from(context).inflate(R.layout.mad_layout_native_banner, parent, false);
        final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
        };
        // The position is read at click time and passed on as is, so it may be NO_POSITION.
        view.setOnClickListener(v -> onItemClick(holder, v, holder.getAdapterPosition()));
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        NativeMAdDetails item = getItem(position);
        if (item == null) {
            return;
        }
        View view = holder.itemView;
        ImageView icon = view.findViewById(R.id.mad_ad_icon);
        TextView title = view.findViewById(R.id.mad_ad_title);
        TextView body = view.findViewById(R.id.mad_ad_body);
        TextView cta = view.findViewById(R.id.mad_ad_cta);
        // Each view is optional, so one layout may leave out the icon and another the texts.
        if (icon != null) {
            AdImages.load(item.iconUrl, icon);
        }
        if (title != null) {
            title.setText(item.hasTitle() ? item.title : "");
        }
        if (body != null) {
            body.setText(item.hasBody() ? item.body : "");
        }
        // When PermissionKeys.isEmpty reports the item's call-to-action as empty, the label keeps
        // the text the layout set.
        if (cta != null && !PermissionKeys.isEmpty(item.cta)) {
            cta.setText(item.cta);
        }
    }
}
