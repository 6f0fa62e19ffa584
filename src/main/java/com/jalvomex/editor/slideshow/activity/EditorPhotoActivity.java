/*
 * Lets the user reorder, duplicate, delete, add, insert or replace the slideshow photos held in
 * the shared EditorSession, and writes the edited list back when Done is tapped. onCreate copies
 * the session list into a PhotoAdapter and shows a large preview of the photo at currentPosition.
 * It also attaches drag-to-reorder to the photo strip and fills a second strip with the tool
 * buttons. ToolClickListener either changes the adapter directly, opens a confirmation dialog or
 * launches a photo picker whose result comes back through onActivityResult. Done runs
 * showAdOrFallback with an ExitAdCallback, which copies the adapter list into the session only
 * when orderChanged is set.
 */
package com.jalvomex.editor.slideshow.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AdActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.mediapicker.widget.SquareItemLayout;
import androidx.appcompat.recycler.WrapLinearLayoutManager;
import androidx.appcompat.widget.CenterLinearLayoutManager;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.video.editor.photoslideshow.music.videoshow.R;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.AdNetwork;
import unnamed.AdLayoutBinding;
import unnamed.BaseListAdapter;
import unnamed.ActivityEditPhotoBinding;
import unnamed.ClickHandler;
import unnamed.EditorSession;
import unnamed.ImageLoader;
import unnamed.ItemClickListener;
import unnamed.ListItemCallback;
import unnamed.MediaPickerBuilder;
import unnamed.PermissionDialogBinding;
import unnamed.PermissionUtils;
import unnamed.PhotoItem;
import unnamed.PhotoItemBinding;
import unnamed.PhotoPickResultHandler;
import unnamed.PhotoPickerBuilder;
import unnamed.RecyclerAdapterBase;
import unnamed.ToolItem;
import unnamed.ToolItemBinding;
import unnamed.ViewFinder;

public class EditorPhotoActivity extends SuperActivity
{
    public static final int DEFAULT_VALUE = 0;

    /**
     * Singleton session shared with the other editor screens; items is read once in onCreate and
     * replaced by ExitAdCallback on exit.
     */
    public final EditorSession mediaStore = EditorSession.getInstance();

    public final ItemSelectionListener selectionListener;
    public final ToolClickListener toolClickListener;

    public ActivityEditPhotoBinding binding;

    public PhotoAdapter photoAdapter;

    /**
     * Index of the selected photo in photoAdapter; it drives the preview image and which thumbnail
     * shows its check mark.
     */
    public int currentPosition;
    /**
     * Passed to processPaths along with the picked paths; it is set once in onCreate and not
     * changed in this class.
     */
    public int insertPosition;

    /**
     * Set by any change to the list: a drag move, a duplicate, a delete or picked photos.
     * ExitAdCallback only copies the list back to the session when this is true.
     */
    public boolean orderChanged;

    public EditorPhotoActivity()
    {
        this.selectionListener = new ItemSelectionListener();
        this.toolClickListener = new ToolClickListener();
    }

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // Picker results are ignored unless the picker returned RESULT_OK and the adapter exists;
        // a null intent or a missing "output" list counts as zero photos.
        if (resultCode == RESULT_OK && photoAdapter != null)
        {
            ArrayList<String> paths = null;

            if (data != null)
                paths = data.getStringArrayListExtra("output");

            final int selected = paths != null ? paths.size() : 0;

            // The request code (1001 add, 1002 insert, 1003 replace) is passed to the handler
            // together with the number of picked paths.
            if (selected > 0)
                processPaths(paths, insertPosition, new PhotoPickResultHandler(this, requestCode, selected));
        }
    }

    @Override
    public final void onCreate(final Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        final View view = getLayoutInflater().inflate(R.layout.activity_edit_photo, null, false);
        // id always holds the view being looked up, so the exception at the end names the first
        // view missing from the layout.
        int id = R.id.fl_container;
        final SquareItemLayout container = (SquareItemLayout) ViewFinder.findView(R.id.fl_container, view);
        if (container != null)
        {
            id = R.id.includedAdLayout;
            final View adView = ViewFinder.findView(R.id.includedAdLayout, view);
            if (adView != null)
            {
                final AdLayoutBinding adLayoutBinding = AdLayoutBinding.bind(adView);
                id = R.id.iv_photo;
                final ImageView photoView = (ImageView) ViewFinder.findView(R.id.iv_photo, view);
                if (photoView != null)
                {
                    id = R.id.rv_photo;
                    final RecyclerView photoList = (RecyclerView) ViewFinder.findView(R.id.rv_photo, view);
                    if (photoList != null)
                    {
                        id = R.id.rv_tools;
                        final RecyclerView toolList = (RecyclerView) ViewFinder.findView(R.id.rv_tools, view);
                        if (toolList != null)
                        {
                            id = R.id.toolbar;
                            final Toolbar toolbar = (Toolbar) ViewFinder.findView(R.id.toolbar, view);
                            if (toolbar != null)
                            {
                                final LinearLayout root = (LinearLayout) view;
                                binding = new ActivityEditPhotoBinding(root, container, adLayoutBinding, photoView, photoList, toolList, toolbar);
                                setContentView(root);

                                binding.toolbar.setTitle(R.string.navigation_text_edit_photo);
                                binding.toolbar.setNavigationIcon(R.drawable.ic_keyboard_arrow_left_black_24dp);
                                binding.toolbar.setNavigationOnClickListener(v -> onBackPressed());
                                binding.toolbar.inflateMenu(R.menu.menu_done);

                                final MenuItem item = binding.toolbar.getMenu().findItem(R.id.menu_action_done);
                                // The Done item uses a custom action view, which takes the taps,
                                // so its click is forwarded by hand to onOptionsItemSelected.
                                item.getActionView().setOnClickListener(v -> onOptionsItemSelected(item));

                                final Intent intent = getIntent();
                                // Start from the photo index sent by the caller, or 0 when there
                                // is no intent or no KEY_INDEX.
                                currentPosition = intent != null ? intent.getIntExtra("KEY_INDEX", 0) : 0;

                                // Edits go to this copy of the session list, so cancelling leaves
                                // the session unchanged until ExitAdCallback writes the list back.
                                final ArrayList<PhotoItem> items = new ArrayList<>(mediaStore.items);

                                photoAdapter = new PhotoAdapter(this, items);
                                photoAdapter.setOnItemClickListener(selectionListener);

                                // An out-of-range index falls back to the first photo: for
                                // example, KEY_INDEX 7 with 5 photos gives 0.
                                if (currentPosition < 0 || currentPosition >= photoAdapter.getItemCount())
                                    currentPosition = 0;

                                binding.rvPhoto.setHasFixedSize(true);
                                // With no item animator, the refreshItem calls that move the check
                                // mark redraw at once.
                                binding.rvPhoto.setItemAnimator(null);
                                binding.rvPhoto.setLayoutManager(CenterLinearLayoutManager.newCenterHorizontalLayoutManager(this));
                                binding.rvPhoto.setAdapter(photoAdapter);
                                binding.rvPhoto.smoothScrollToPosition(currentPosition);

                                // Keeps the selected index on the same photo while items are dragged.
                                final ListItemCallback callback = new ListItemCallback(photoAdapter, 48)
                                {
                                    // For a one-step move, the selected index follows the selected
                                    // photo, or shifts when a neighbour swaps with it.
                                    @Override
                                    public void onItemMoved(final int from, final int to)
                                    {
                                        orderChanged = true;

                                        // Forward move, for example from 2 to 3 with 3 selected:
                                        // the selected photo slides back to 2. If 2 was selected,
                                        // it is now at 3.
                                        if (from < to)
                                        {
                                            if (to == currentPosition)
                                                --currentPosition;
                                            else if (from == currentPosition)
                                                currentPosition = to;
                                        }
                                        else
                                        {
                                            // Backward move, for example from 3 to 2 with 2
                                            // selected: the selected photo slides forward to 3. If
                                            // 3 was selected, it is now at 2.
                                            if (to == currentPosition)
                                                ++currentPosition;
                                            else if (from == currentPosition)
                                                currentPosition = to;
                                        }
                                    }
                                };
                                new ItemTouchHelper(callback).attachToRecyclerView(binding.rvPhoto);

                                binding.rvTools.setHasFixedSize(true);
                                binding.rvTools.setLayoutManager(new WrapLinearLayoutManager(this, LinearLayout.HORIZONTAL, false));
                                ToolAdapter toolAdapter = new ToolAdapter(this);
                                toolAdapter.setOnItemClickListener(toolClickListener);
                                binding.rvTools.setAdapter(toolAdapter);

                                // insertPosition takes whatever getScreenMinSize returns.
                                insertPosition = getScreenMinSize();

                                loadPreviewImage();

                                // The preview waits for loadPreviewImage, which needs photoAdapter
                                // and currentPosition to be set first.
                                loadSecondaryNativeAd(binding.includedAdLayout.adContainer, null);
                                return;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a findView call returned null; the message gives the resource name of
        // that view's ID.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu)
    {
        getMenuInflater().inflate(R.menu.menu_done, menu);

        final MenuItem item = menu.findItem(R.id.menu_action_done);
        // Same forwarding as in onCreate, for a Done item inflated into the activity's own options
        // menu.
        item.getActionView().setOnClickListener(v -> onOptionsItemSelected(item));

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();

        binding = null;
    }

    @Override
    public final boolean onOptionsItemSelected(final MenuItem item)
    {
        // Done does not finish the screen here: the result is set and the screen finished in
        // ExitAdCallback.onAdDismissed once the ad step completes.
        if (item.getItemId() == R.id.menu_action_done)
            showAdOrFallback(new ExitAdCallback(this));
        return super.onOptionsItemSelected(item);
    }

    /**
     * Loads the selected photo into the large preview as a bitmap, bypassing the memory cache. Any
     * Throwable from the item lookup or the load is dropped, so the preview keeps its previous
     * image.
     */
    public final void loadPreviewImage()
    {
        if (photoAdapter != null)
        {
            try {
                ImageLoader.with(this)
                        .asBitmap()
                        .load(photoAdapter.getItem(currentPosition).path)
                        .skipMemoryCache(true)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .into(binding.ivPhoto);
            } catch (Throwable ignored) {}
        }
    }

    /**
     * Fixed list of five tools, in the order add, insert, duplicate, replace, delete.
     * ToolClickListener tells them apart by icon resource, not by position.
     */
    public static final class ToolAdapter extends BaseListAdapter<ToolItem>
    {
        public ToolAdapter(Context context)
        {
            super(context, new ArrayList<>(Arrays.asList(
                    new ToolItem(R.drawable.ic_tool_add, context.getString(R.string.text_tool_add_photo)),
                    new ToolItem(R.drawable.ic_tool_insert, context.getString(R.string.text_tool_insert_photo)),
                    new ToolItem(R.drawable.ic_tool_duplicate, context.getString(R.string.text_tool_duplicate_photo)),
                    new ToolItem(R.drawable.ic_tool_replace, context.getString(R.string.text_tool_replace_photo)),
                    new ToolItem(R.drawable.ic_tool_delete, context.getString(R.string.text_tool_delete_photo))
            )));
        }

        /**
         * Binds only non-null items into ToolViewHolder instances; any other holder is left
         * untouched.
         */
        @Override
        public void onBindItem(RecyclerView.ViewHolder holder, int position)
        {
            final ToolItem item = getItem(position);

            if (item != null && holder instanceof ToolViewHolder) {
                ToolViewHolder viewHolder = (ToolViewHolder) holder;

                viewHolder.binding.iconView.setImageResource(item.iconRes);
                viewHolder.binding.titleView.setText(item.title);
            }
        }

        @Override
        public RecyclerAdapterBase.RecyclerViewHolder onCreateItemHolder(RecyclerView parent, int viewType)
        {
            return new ToolViewHolder(ToolItemBinding.inflate(LayoutInflater.from(context), parent));
        }

        public static final class ToolViewHolder extends RecyclerAdapterBase.RecyclerViewHolder
        {
            public final ToolItemBinding binding;

            public ToolViewHolder(ToolItemBinding binding)
            {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }

    /**
     * Photo strip adapter; inner class so that clicks and binding can read and change the
     * activity's currentPosition.
     */
    public final class PhotoAdapter extends BaseListAdapter<PhotoItem>
    {
        public PhotoAdapter(Context context, ArrayList<PhotoItem> list)
        {
            super(context, list);
        }

        @Override
        public RecyclerAdapterBase.RecyclerViewHolder onCreateItemHolder(RecyclerView parent, int viewType)
        {
            return new PhotoViewHolder(PhotoItemBinding.inflate(LayoutInflater.from(context), parent));
        }

        @Override
        public void onItemClick(RecyclerView.ViewHolder holder, View v, int pos)
        {
            // Tapping the photo that is already selected does nothing.
            if (pos != currentPosition)
            {
                final int i = currentPosition;
                currentPosition = pos;
                // Both the old and the new positions are rebound, so the check mark leaves one
                // thumbnail and appears on the other.
                refreshItem(i);
                refreshItem(currentPosition);

                loadPreviewImage();
            }
        }

        @Override
        public void onBindItem(RecyclerView.ViewHolder holder, int position)
        {
            if (holder instanceof PhotoViewHolder) {
                PhotoViewHolder viewHolder = (PhotoViewHolder) holder;
                // Thumbnails may use the memory cache, unlike the full preview, which skips it.
                ImageLoader.with(context)
                        .load(getItem(position).path)
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .skipMemoryCache(false)
                        .into(viewHolder.binding.imageView);

                // Only the thumbnail at currentPosition shows its check mark, so a rebind after
                // currentPosition changes moves the mark.
                viewHolder.binding.checkView.setVisibility(currentPosition == position ? View.VISIBLE : View.GONE);
            }
        }

        public final class PhotoViewHolder extends RecyclerAdapterBase.RecyclerViewHolder
        {
            public final PhotoItemBinding binding;

            public PhotoViewHolder(PhotoItemBinding binding)
            {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }

    /**
     * Runs a tool when its button is tapped, and stores the tapped position in the inherited
     * field.
     */
    public final class ToolClickListener extends ItemClickListener<ToolItem>
    {
		@Override
		public void onItemClick(int position, Object object) {
            final ToolItem item = (ToolItem) object;
            this.position = position;

			final int action = item.iconRes;

            // Duplicate needs a selected item; with no adapter, or a null item at currentPosition,
            // the tap is ignored.
            if (action == R.drawable.ic_tool_duplicate) {
                RecyclerAdapterBase adapter = photoAdapter;
                if (adapter != null) {
                    PhotoItem selectedItem = (PhotoItem) adapter.getItem(currentPosition);
                    if (selectedItem != null) {
                        RecyclerAdapterBase adapter1 = photoAdapter;
                        // The copy goes straight after the selected photo, and the selection stays
                        // on the original. All the listed fields are copied, and the list counts as
                        // changed so Done writes it back.
                        int index = currentPosition + 1;
                        PhotoItem newItem = new PhotoItem();
                        PhotoItem targetItem = selectedItem;
                        newItem.path = targetItem.path;
                        newItem.name = targetItem.name;
                        newItem.duration = targetItem.duration;
                        newItem.rotation = targetItem.rotation;
                        newItem.filter = targetItem.filter;
                        newItem.transition = targetItem.transition;
                        newItem.effect = targetItem.effect;
                        adapter1.addItem(index, newItem, true);
                        orderChanged = true;
                    }
                }
            } else if (action == R.drawable.ic_tool_delete) {
                EditorPhotoActivity activity = EditorPhotoActivity.this;
                PermissionDialogBinding binding = PermissionDialogBinding.inflate(activity.getLayoutInflater());
                final AlertDialog alertDialog = new AlertDialog.Builder(activity)
                        .setCancelable(false)
                        .setView(binding.root)
                        .create();

                // The dialog has no title bar and a transparent window, so only the inflated
                // layout's own background shows.
                alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // The layout is shared with the permission dialog: only OK and close are used here.
                binding.deleteButton.setVisibility(View.GONE);
                binding.titleText.setText(R.string.text_tool_delete_photo);
                binding.messageText.setText(R.string.dialog_message_delete_photo);
                // The OK and close buttons share one handler built from the dialog, so it can
                // dismiss the dialog whichever button is tapped.
                ClickHandler listener = new ClickHandler(
                        3,
                        activity,
                        alertDialog
                );
                binding.actionButton.setOnClickListener(listener);
                binding.closeButton.setOnClickListener(listener);
                alertDialog.show();
            } else {
                // Every other tool opens the photo picker. The request code tells onActivityResult
                // which tool asked, and max limits the number of photos picked.
                int requestCode;
                int max;
                if (action == R.drawable.ic_tool_insert) {
                    requestCode = 1002;
                    max = 10;
                } else if (action == R.drawable.ic_tool_replace) {
                    requestCode = 1003;
                    max = 1;
                } else {
                    // The add icon, and any icon not matched above, lands here: request 1001 with
                    // up to 10 photos.
                    requestCode = 1001;
                    max = 10;
                }
                // Picker setup: three columns, no camera tile, a custom picker screen and the
                // option picker class passed under CLASS_NAME_3.
                final MediaPickerBuilder builder = new PhotoPickerBuilder();
                builder.extras.putInt("COLUMN_COUNT", 3);
                builder.extras.putInt("MAX_COUNT", max);
                builder.extras.putBoolean("SHOW_CAMERA", false);
                builder.extras.putSerializable("FINISH_ACTIVITY", Boolean.FALSE);
                builder.pickerActivity = CustomMediaPickerActivity.class;
                builder.extras.putSerializable("CLASS_NAME_3", CustomOptionPickerActivity.class);
                builder.start(EditorPhotoActivity.this, requestCode);
            }
		}
    }

    /**
     * Records the tapped photo's position in the inherited field.
     */
    public static final class ItemSelectionListener extends ItemClickListener<PhotoItem>
    {

		@Override
		public void onItemClick(int v, Object object) {
            final PhotoItem item = (PhotoItem) object;
            this.position = v;
		}
    }

    /**
     * Runs after the Done ad step and decides the result the editor returns.
     */
    public static final class ExitAdCallback extends AdActivity.InterstitialShownListener
    {
        public final EditorPhotoActivity activity;

        public ExitAdCallback(EditorPhotoActivity activity)
        {
            // Qualified superclass constructor call: InterstitialShownListener is an inner class
            // of AdActivity, so it is bound to the given activity.
            activity.super();
            this.activity = activity;
        }

        @Override
        public void onAdDismissed(AdNetwork viewHolder)
        {
            // Nothing happens if the activity is no longer alive or its adapter was never built.
            if (PermissionUtils.isActivityAlive(activity) && activity.photoAdapter != null) {
				// With no recorded change, the caller gets RESULT_CANCELED and the session list is
				// left as it was.
				if (!activity.orderChanged) {
					activity.setResult(RESULT_CANCELED);
					activity.finish();
				} else {
					// This is the adapter's own list, so the session receives the same PhotoItem
					// objects in their edited order.
					ArrayList<PhotoItem> newList = activity.photoAdapter.items;
					// If ImageLoader.isNotEmpty rejects the list, no result is set and the screen
					// stays open.
					if (ImageLoader.isNotEmpty(newList)) {
						EditorSession session = activity.mediaStore;
						// cachedItems is cleared along with items whenever the edited list
						// replaces the session list.
						session.cachedItems.clear();
						session.items.clear();
						session.items.addAll(newList);
						activity.setResult(RESULT_OK, new Intent());
						activity.finish();
					}
				}
            }
        }
    }
}
