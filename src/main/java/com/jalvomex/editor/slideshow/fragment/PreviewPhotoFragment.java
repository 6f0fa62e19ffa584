/*
 * Shows the editor session's photos as a horizontal strip where each photo is followed by a
 * transition cell, and lets the user add photos through a media picker. onAttach demands a
 * Callback host, onCreateView builds the binding, and onViewCreated then creates PhotoAdapter over
 * store.getPhotoPaths() and routes the add button to onClick. onClick checks storage permissions
 * before starting the picker with request code 1111, and onActivityResult passes the returned
 * "output" paths to the host's onPhotosSelected. Adapter taps update selectedPosition, a fragment
 * field the adapter reads and writes, and post an ActionRunnable carrying the tapped position.
 * refresh reloads the adapter after the session's photo list changes.
 */
package com.jalvomex.editor.slideshow.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Pair;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.recycler.CenterLinearLayoutManager;
import androidx.appcompat.widget.ShapeBarLayout;
import androidx.appcompat.widget.ViewUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.video.editor.photoslideshow.music.videoshow.R;
import com.jalvomex.editor.slideshow.activity.CustomMediaPickerActivity;
import com.jalvomex.editor.slideshow.activity.CustomOptionPickerActivity;

import java.util.ArrayList;

import unnamed.ActionRunnable;
import unnamed.AppSettingsOpener;
import unnamed.BaseFragment;
import unnamed.BaseListAdapter;
import unnamed.EditorSession;
import unnamed.ImageLoader;
import unnamed.PhotoItemBinding;
import unnamed.PreviewPhotoBinding;
import unnamed.PermissionUtil;
import unnamed.RecyclerAdapterBase;
import unnamed.SelectionCallback;
import unnamed.ViewBinding;
import unnamed.ViewFinder;

public class PreviewPhotoFragment extends BaseFragment {
    /**
     * Shared singleton session; the adapter reads both the photo path list and each slide's
     * transitionId from it, so the strip reflects whatever the editor currently holds.
     */
    public final EditorSession store = EditorSession.getInstance();
    public PreviewPhotoBinding binding;
    public Callback listener;
    public PhotoAdapter adapter;

    /**
     * Adapter position, not photo index, of the highlighted photo. It only ever takes even values
     * because onItemClick ignores transition cells, and its default 0 means the first photo starts
     * checked.
     */
    public int selectedPosition;

    /**
     * Re-reads the session's photo list and rebinds every cell, so both photos and transition
     * colours catch up. It does nothing until onViewCreated has made the adapter, and any
     * Throwable from the reload is caught and dropped.
     */
    public final void refresh() {
        if (adapter != null) {
            try {
                adapter.setItems(store.getPhotoPaths(), false);
                adapter.notifyDataSetChanged();
            } catch (Throwable e) {
            }
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the picker launched in onClick (request 1111) is handled;
        // a cancelled pick or any other request code is ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 1111) {
            // The picker returns the chosen paths under "output"; a null intent gives a null list
            // here rather than throwing.
            ArrayList<String> result = data != null ? data.getStringArrayListExtra("output") : null;
            if (listener != null && ImageLoader.isNotEmpty(result)) {
                listener.onPhotosSelected(result);
            }
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);

        // The host activity must implement Callback. Attaching to any other context
        // fails at once, not at the first callback.
        if (context instanceof Callback) {
            listener = (Callback) context;
        } else {
            throw new IllegalStateException(context + " must be implements PreviewPhotoFragmentListener");
        }
    }

    @Override
    public final void onClick(View v) {
        // Only the add button opens the picker; clicks from any other view return at once.
        final int id = v.getId();

        if (id != R.id.iv_add) {
            return;
        }

        // The picker is started only when both storage permissions are held.
        final String[] permissions = new String[]{
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE
        };
        // 9009 tags the runtime permission request and is kept apart from 1111, which tags the
        // picker's own result in onActivityResult.
        final int requestCode = 9009;
        Bundle bundle = new Bundle();
        Intent launchIntent = new Intent();
        Context context = requireContext();
        FragmentActivity activity = requireActivity();

        // Picker options: media type 1, a three-column grid, at most 10 picks and no camera tile;
        // CustomOptionPickerActivity's class travels under "CLASS_NAME_3".
        final int mediaType = 1;
        bundle.putInt("MEDIA_TYPES", mediaType);
        bundle.putInt("COLUMN_COUNT", 3);
        final int maxPhotos = 10;
        bundle.putInt("MAX_COUNT", maxPhotos);
        bundle.putBoolean("SHOW_CAMERA", false);
        bundle.putSerializable("FINISH_ACTIVITY", Boolean.FALSE);
        bundle.putSerializable("CLASS_NAME_3", CustomOptionPickerActivity.class);

        // With permission already held, the picker starts for result so that onActivityResult
        // receives the picked paths.
        if (PermissionUtil.hasPermissions(context, permissions)) {
            launchIntent.setClass(context, CustomMediaPickerActivity.class);
            launchIntent.putExtras(bundle);

            startActivityForResult(launchIntent, 1111);
        } else {
            SharedPreferences mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
            // The system prompt is shown again if the "firstRequestPermission" key has never been
            // stored or the platform says a rationale should be shown; otherwise AppSettingsOpener
            // sends the user to the settings screen.
            boolean isFirst = !mPrefs.contains("firstRequestPermission") || PermissionUtil.shouldShowRationale(activity, permissions);

            if (isFirst) {
                requestPermissions(permissions, requestCode);
            } else {
                AppSettingsOpener.open(activity);
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding is built by hand: each required child is looked up in turn, and i keeps the id
        // being checked so the exception below can name the one that is missing.
        View view = inflater.inflate(R.layout.fragment_preview_photo, container, false);
        int i = R.id.iv_add;
        ImageView ivAdd = (ImageView) ViewFinder.findChildViewById(i, view);

        if (ivAdd != null) {
            i = R.id.rv_photo;
            RecyclerView rvPhoto = (RecyclerView) ViewFinder.findChildViewById(i, view);

            if (rvPhoto != null) {
                binding = new PreviewPhotoBinding((LinearLayout) view, ivAdd, rvPhoto);
                return binding.getRoot();
            }
        }

        // Reached only when a required child is absent; the message names the resource of the id
        // still held in i.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cleared here as well as in onDestroyView, so the fragment keeps no view references after
        // teardown; onCreateView makes a fresh binding.
        binding = null;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        binding = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A new adapter is made each time the view is created, starting from the session's current
        // photo list.
        adapter = new PhotoAdapter(activity, store.getPhotoPaths());

        adapter.setSelectionCallback(selectionListener);
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new CenterLinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        binding.recyclerView.setAdapter(adapter);

        // The add button's clicks are routed to this fragment's onClick.
        ViewUtil.setOnClickListener(binding.addButton, this, 0.98F);
    }

    /**
     * The adapter always passes null as the item, so the position is the only data forwarded.
     */
    public final SelectionCallback<String> selectionListener = new SelectionCallback<String>() {
        @Override
        public final void onSelected(int position, String item) {
            // Handling of the selection is deferred to a posted runnable rather than run inside
            // the callback. The host hears the photo index, and whether a transition cell was hit.
            PreviewPhotoFragment.this.post(new ActionRunnable(new Pair<>(PreviewPhotoFragment.this, position), 21));
        }
    };

    /**
     * Places photo n at position 2n and its transition cell at 2n+1, reading photo paths from the
     * list given to the base adapter.
     */
    public final class PhotoAdapter extends BaseListAdapter<String> {

        /**
         * Item types: photos are -1 and transition cells are 1.
         */
        private static final int TYPE_SHAPE = 1;
        private static final int TYPE_PHOTO = -1;

        /**
         * Fill for a transition cell whose slide has a transition set; other transition cells are
         * white.
         */
        public int highlightColor = -30720;
        public SelectionCallback<String> selectionCallback;

        public PhotoAdapter(FragmentActivity activity, ArrayList<String> data) {
            super(activity, data);
        }

        @Override
        public final int getItemCount() {
            // n photos give 2n-1 items, since no transition follows the last photo. For example, 3
            // photos give P T P T P, which is 5 items. With 0 photos this returns 0.
            return Math.max(0, super.getItemCount() * 2 - 1);
        }

        @Override
        public final int getItemType(int position) {
            // Parity picks the type, for example position 3 is the transition cell after photo 1
            // and position 4 is photo 2.
            if (position % 2 == 0) {
                return TYPE_PHOTO;
            } else {
                return TYPE_SHAPE;
            }
        }

        @Override
        public final void onItemClick(RecyclerView.ViewHolder holder, View view, int position) {
            // Selection moves only to photo cells, and the old and new cells are both refreshed so
            // the check mark moves. A tap on a transition cell leaves the highlight where it was
            // but still reaches the callback.
            if (position != selectedPosition && getItemType(position) != TYPE_SHAPE) {
                final int oldSelected = selectedPosition;
                selectedPosition = position;
                refreshItem(oldSelected);
                refreshItem(selectedPosition);
            }
            // The callback receives the raw adapter position, not the photo index.
            if (selectionCallback != null) {
                selectionCallback.onSelected(position, null);
            }
        }

        public void setSelectionCallback(SelectionCallback<String> callback) {
            selectionCallback = callback;
        }

        @Override
        public final void onBindItem(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof PhotoViewHolder) {
                final PhotoViewHolder photoHolder = (PhotoViewHolder) holder;

                // position / 2 turns the adapter position into a photo index, for example position
                // 4 loads photo 2.
                ImageLoader.with(context)
                        .load(getItem(position / 2))
                        .into(photoHolder.binding.imageView);

                photoHolder.binding.checkView.setVisibility(selectedPosition == position ? View.VISIBLE : View.GONE);
            } else if (holder instanceof ShapeViewHolder) {

                // The transition cell at position 2n+1 plays after photo n, which the editor stores
                // on slide n+1. It is drawn in the highlight colour when that slide has a transition
                // set, and white otherwise.
                final int color = store.getSlide(position / 2 + 1).transitionId > 0 ? highlightColor : Color.WHITE;

                ImageView ivShape = (ImageView) ((ShapeViewHolder) holder).binding.first;
                ivShape.setBackgroundColor(color);
            }
        }

        @Override
        public final RecyclerAdapterBase.BaseViewHolder onCreateItem(RecyclerView parent, int viewType) {
            // Transition cells are inflated and bound by hand from simple_transition_item,
            // throwing with the missing id's name; photo cells use PhotoItemBinding.
            if (viewType == TYPE_SHAPE) {

                View v = LayoutInflater.from(context)
                        .inflate(R.layout.simple_transition_item, parent, false);

                int i = R.id.iv_photo;
                ImageView ivPhoto = (ImageView) ViewFinder.findChildViewById(i, v);

                if (ivPhoto != null) {
                    i = R.id.shapeLayout;
                    ShapeBarLayout shapeLayout = (ShapeBarLayout) ViewFinder.findChildViewById(i, v);

                    if (shapeLayout != null) {
                        ViewBinding binding = new ViewBinding(11, (FrameLayout) v, ivPhoto, shapeLayout);
                        return new ShapeViewHolder(binding);
                    }
                }

                throw new NullPointerException("Missing required view with ID: ".concat(v.getResources().getResourceName(i)));
            } else {
                PhotoItemBinding binding = PhotoItemBinding.inflate(LayoutInflater.from(context), parent);
                return new PhotoViewHolder(binding);
            }
        }

        public final class PhotoViewHolder extends RecyclerAdapterBase.BaseViewHolder {
            public final PhotoItemBinding binding;

            public PhotoViewHolder(PhotoItemBinding b) {
                super(b.getRoot());
                binding = b;
            }
        }

        public final class ShapeViewHolder extends RecyclerAdapterBase.BaseViewHolder {
            public final ViewBinding binding;

            public ShapeViewHolder(ViewBinding binding) {
                super((FrameLayout) binding.root);
                this.binding = binding;
            }
        }
    }

    public interface Callback {
        void onPhotosSelected(ArrayList<String> list);

        void onItemChanged(int position, boolean isShape);
    }
}
