package unnamed;

import android.content.Context;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import com.video.editor.photoslideshow.music.videoshow.R;

/**
 * Base of the audio lists: the items from an {@link AudioItemProvider}, an optional check-box
 * selection, one shared preview player and the row being played (selectedPosition).
 */
public abstract class BaseAudioAdapter extends RecyclerAdapterBase<AudioItem> {
    public final MediaPlayerWrapper player = new MediaPlayerWrapper();
    public final SelectionModel selectionModel;
    public final boolean selectionMode;
    public final Set<String> selectedPaths;
    /** Told when a row's check box is clicked. */
    public OnItemActionListener actionListener;
    public int placeholder = R.drawable.mp_ic_placeholder_music;
    public int selectedPosition = RecyclerView.NO_POSITION;

    public BaseAudioAdapter(Context context, AudioItemProvider itemProvider, SelectionModel selectionModel) {
        super(context);
        this.selectionModel = selectionModel != null ? selectionModel : new SelectionModel();
        this.selectionMode = this.selectionModel.enabled;
        this.selectedPaths = this.selectionModel.selectedPaths;
        if (itemProvider != null) {
            List<AudioItem> list = itemProvider.getAudioItems();
            if (list != null) {
                setItems(new ArrayList<>(list), false);
            }
        }
    }

    /** Redraws only the state of a row (any non-null payload); kind tells why (1 old row, 2 new row, 3 tick). */
    public final void notifyStateChanged(int position, int kind) {
        if (position >= 0 && position < getItemCount()) {
            notifyItemChanged(position, kind);
        }
    }

    /** Adds or removes the item's path from the selection after its check box changed. */
    public void onCheckChanged(CompoundButton button, AudioItem item) {
        if (item == null || item.path == null) {
            return;
        }
        if (button.isChecked()) {
            selectedPaths.add(item.path);
        } else {
            selectedPaths.remove(item.path);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        onBindViewHolder((RecyclerViewHolder) holder, position, payloads);
    }

    /** Payload binds of the rows; by default a full bind. */
    public void onBindViewHolder(RecyclerViewHolder holder, int position, List<Object> payloads) {
        bindViewHolder(holder, position);
    }

    /** A full bind of the row, through {@link #onBindViewHolder(RecyclerView.ViewHolder, int)}. */
    public final void bindViewHolder(RecyclerViewHolder holder, int position) {
        onBindViewHolder((RecyclerView.ViewHolder) holder, position);
    }

    /** The list went away: stop the preview. */
    public void onDetach() {
        player.release();
    }

    /** The host stopped: stop the preview. */
    public void onStop(boolean orientationChange) {
        player.pause();
    }
}
