/*
 * Shows the photo paths chosen by the host activity in a three-column grid whose items can be
 * reordered by dragging. onAttach stores the host as the listener, onCreateView inflates and binds
 * the views, and onViewCreated asks the listener for the paths and then builds the toolbar,
 * adapter and drag helper. Moves and the navigation and done actions are handed back to the host,
 * which keeps the order itself. If there are no paths, the fragment tells the host and removes
 * itself.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.recycler.WrapGridLayoutManager;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.video.editor.photoslideshow.music.videoshow.R;

import java.util.ArrayList;

public class SortPhotoFragment extends BaseFragment {
    public static final int DEFAULT_STATE = 0;

    public SortPhotoBinding binding;

    public ItemTouchHelper itemTouchHelper;

    public SortPhotoFragmentListener listener;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof SortPhotoFragmentListener) {
            listener = (SortPhotoFragmentListener) context;
        } else {
            // A host without the interface fails here, at attach time, before any views exist.
            throw new IllegalStateException(context + " must be implements SortPhotoFragmentListener");
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.activity_sort_photo, viewGroup, false);
        // id holds the view that is being looked up, so the exception below names the first view
        // that is missing. For example, if the recycler and hint are found but the toolbar is not,
        // id ends as R.id.toolbar.
        int id = R.id.recycler_view_selected;
        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.recycler_view_selected, view);
        if (recyclerView != null) {
            id = R.id.text_hint;
            TextView textHint = (TextView) ViewFinder.findChildViewById(R.id.text_hint, view);
            if (textHint != null) {
                id = R.id.toolbar;
                Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(R.id.toolbar, view);
                if (toolbar != null) {
                    // The root of the inflated layout is used directly as the binding's root and
                    // as the returned view.
                    LinearLayout layout = (LinearLayout) view;
                    binding = new SortPhotoBinding(layout, recyclerView, textHint, toolbar, 9);
                    return layout;
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clearing binding drops the fragment's hold on the destroyed view tree.
        binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);

        ArrayList<String> paths = null;
        if (listener != null) {
            paths = listener.getSelectedPaths();
        }
        // With no listener, paths stays null. When ImageLoader.isEmpty rejects the list, the host
        // is told and the fragment removes itself before the toolbar title reads paths.size().
        if (ImageLoader.isEmpty(paths)) {
            if (listener != null) {
                listener.onNoSelection();
            }
            removeSelf();
            return;
        }

        binding.toolbar.setNavigationIcon(R.drawable.ic_keyboard_arrow_left_black_24dp);
        binding.toolbar.setTitle(getString(R.string.label_photo_selected,
                String.valueOf(paths.size())));
        // The integer tells the shared click listener which control fired: 0 for the navigation
        // icon, 1 for the done action view.
        binding.toolbar.setNavigationOnClickListener(new SortPhotoClickListener(this, 0));
        binding.toolbar.inflateMenu(R.menu.menu_done);
        binding.toolbar.getMenu().findItem(R.id.menu_action_done).getActionView().setOnClickListener(
                new SortPhotoClickListener(this, 1));
        PhotoSortAdapter photoSelectedAdapter = new PhotoSortAdapter(activity, paths);
        // Each item gets touchListener, so pressing a photo begins a drag at once.
        photoSelectedAdapter.touchListener = touchListener;
        itemTouchHelper = new ItemTouchHelper(
                new ListItemCallback(
                        photoSelectedAdapter,
                        51) {
                    @Override
                    public final void onItemMoved(int from, int to) {
                        // Positions go to the host, which owns the path order.
                        SortPhotoFragmentListener listener = SortPhotoFragment.this.listener;
                        if (listener != null) {
                            listener.onItemMoved(from, to);
                        }
                    }
                });
        // The helper has to be attached to the recycler before startDrag can pick up its holders.
        itemTouchHelper.attachToRecyclerView(binding.recyclerView);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new WrapGridLayoutManager(
                activity,
                3));
        binding.recyclerView.setAdapter(photoSelectedAdapter);
    }

    /**
     * The host provides the paths to sort and is told about each move and about an empty
     * selection.
     */
    public interface SortPhotoFragmentListener {
        ArrayList<String> getSelectedPaths();

        void onItemMoved(int i, int i1);

        void onNoSelection();

        /** The done action: the host goes on with the sorted paths. */
        void onConfirmSelection();
    }


    // Starts a drag of the touched item as soon as it is pressed
    public final View.OnTouchListener touchListener = new android.view.View.OnTouchListener() {
        @Override
        public final boolean onTouch(View view, MotionEvent motionEvent) {
            // Only ACTION_DOWN (0) starts a drag. Any other action is consumed by returning true.
            if (motionEvent.getActionMasked() != 0) {
                return true;
            }
            RecyclerView.ViewHolder childViewHolder = binding.recyclerView.findContainingViewHolder(view);
            // Touches on a view outside any item holder are consumed and ignored.
            if (childViewHolder == null) {
                return true;
            }
            // ItemTouchHelper's public startDrag checks that dragging is enabled and that the
            // holder belongs to its RecyclerView, then selects it for a drag.
            SortPhotoFragment.this.itemTouchHelper.startDrag(childViewHolder);
            // Returning false lets the press continue to the view's other handlers.
            return false;
        }
    };
}
