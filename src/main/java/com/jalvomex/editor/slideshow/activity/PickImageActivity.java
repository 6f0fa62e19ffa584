/*
 * Lets the user pick photo paths album by album. onCreate reads the pick limit and any preselected
 * paths from the intent, wires three RecyclerViews (album list, photo grid, selected strip) and
 * asks for storage permission; photo loading starts only after access is granted. Tapping an album
 * fills the grid and swaps it in for the list. Tapping a photo appends its path to selectedPaths
 * and bumps its entry in selectedCounts, which the grid reads to draw the pick badge.
 * selectedPaths is the one list that the selected strip, the sort fragment (through
 * getSelectedPaths) and openResult all read.
 */
package com.jalvomex.editor.slideshow.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.mad.widget.FrameAdLayout;
import androidx.appcompat.widget.AdIconView;
import androidx.appcompat.recycler.AdWrapGridLayoutManager;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.ShapeBarLayout;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.recycler.WrapLinearLayoutManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.loader.app.LoaderManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvomex.editor.slideshow.widget.HighlightTextView;
import com.video.editor.photoslideshow.music.videoshow.R;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.ActivityPickImageBinding;
import unnamed.AdViewBinder;
import unnamed.AppDefaults;
import unnamed.BaseListAdapter;
import unnamed.ClickHandler;
import unnamed.ImageLoader;
import com.bumptech.glide.request.RequestOptions;
import unnamed.ItemClickListener;
import unnamed.MediaItem;
import unnamed.NativeAdLayouts;
import unnamed.NavigateBackListener;
import unnamed.PermissionResultCallback;
import unnamed.PhotoLoader;
import unnamed.RecyclerAdapterBase;
import unnamed.SortPhotoFragment;
import unnamed.ToastUtils;
import unnamed.ViewFinder;

/**
 * Screen for choosing up to maxCount photo paths, album list first, then that album's photos. The
 * pick button either opens the sort fragment, opens JalvoMexActivity, or returns the list to the
 * caller.
 */
public class PickImageActivity extends PermissionActivity implements View.OnClickListener, SortPhotoFragment.SortPhotoFragmentListener {
    public static final int NONE;

    /**
     * Holds the views found in onCreate; every handler and listener reads views through it, so
     * nothing here may run before onCreate has set it.
     */
    public ActivityPickImageBinding binding;
    /**
     * True only when the KEY_FILE_PATH extra yielded at least one non-null path; it makes the pick
     * button return the list to the caller instead of opening the sort step.
     */
    public boolean hasPreselected;
    // path -> how many times it is selected
    public final ConcurrentHashMap selectedCounts = new ConcurrentHashMap();
    /**
     * Ordered picks, capped at maxCount by PhotoSelectListener; the same path can appear more than
     * once when a photo is tapped again. The selected strip, getSelectedPaths and openResult all
     * read this list directly.
     */
    public final ArrayList<String> selectedPaths = new ArrayList<>();
    /**
     * Replaced by the KEY_MAX_IMAGE extra in onCreate; a value of 1 switches the grid to
     * single-pick mode.
     */
    public int maxCount = AppDefaults.maxImageCount;
    public AlbumAdapter albumAdapter;
    public PhotoAdapter photoAdapter;
    public SelectedPhotoAdapter selectedAdapter;
    public final PhotoSelectListener photoSelectListener = new PhotoSelectListener();
    public final AlbumSelectListener albumSelectListener = new AlbumSelectListener();

    /**
     * Ad placeholder for the album list; AlbumAdapter gives any AdViewBinder item view type 1 and
     * an ad slot.
     */
    public final AlbumItem albumAdItem = new AlbumItem();

    /**
     * One shared placeholder instance, inserted at grid index 3 each time an album with enough
     * photos is opened.
     */
    public final PhotoHeaderItem photoAdItem = new PhotoHeaderItem();

    /**
     * Fills an ad slot container with the native banner layout and asks the activity to load a
     * secondary native ad into it.
     */
    public final class AdBannerCreator implements AdViewBinder {
        @Override
        public final void bindAdView(ViewGroup viewGroup, int i) {
            // Only an empty container is filled, so rebinding a slot that already holds a banner
            // keeps it instead of inflating and requesting a new ad.
            if (viewGroup != null && viewGroup.getChildCount() == 0) {
                // Any failure while inflating or loading is swallowed, leaving the slot empty
                // rather than breaking the list.
                try {
                    View viewInflate = View.inflate(PickImageActivity.this, R.layout.custom_layout_adv_native_banner_view, null);
                    FrameAdLayout frameAdLayout = (FrameAdLayout) viewInflate.findViewById(R.id.parent_ad_view);
                    // One layout per ad source, passed with the frame to loadSecondaryNativeAd.
                    NativeAdLayouts adLayouts = new NativeAdLayouts();
                    adLayouts.madNativeLayout = R.layout.custom_ap_ad_mad_native_banner;
                    adLayouts.unifiedLayout = R.layout.custom_ap_ad_unified_medium;
                    adLayouts.pangleLayout = R.layout.custom_ap_ad_pangle_native_banner;
                    PickImageActivity.this.loadSecondaryNativeAd(frameAdLayout, adLayouts);
                    viewGroup.removeAllViews();
                    viewGroup.addView(viewInflate);
                } catch (Throwable ignored) {
                }
            }
        }
    }

    /**
     * Album-list item that stands for an ad; each instance has its own AdBannerCreator and simply
     * delegates binding to it.
     */
    public final class AlbumItem extends unnamed.AlbumItem implements AdViewBinder {

        public final AdBannerCreator adCreator = new AdBannerCreator();

        @Override
        public final void bindAdView(ViewGroup viewGroup, int i) {
            this.adCreator.bindAdView(viewGroup, i);
        }
    }

    public final class AlbumSelectListener extends ItemClickListener<unnamed.AlbumItem> {
        @Override
        public final void onItemClick(int i, Object obj) {
            unnamed.AlbumItem album = (unnamed.AlbumItem) obj;
            // Records the tapped position on the listener before any checks, so it is updated even
            // when the tap is then ignored.
            this.position = i;
            if (album != null) {
                View view = PickImageActivity.this.binding.recyclerViewAlbum;
                // Visibility 0 is View.VISIBLE: taps are only acted on while the album list is
                // showing.
                if (view != null && view.getVisibility() == 0) {
                    ArrayList<MediaItem> items = album.photos;
                    // An album with a null or empty photo list is ignored: the list stays up and
                    // the title is unchanged.
                    if (PickImageActivity.this.photoAdapter != null && !ImageLoader.isNullOrEmpty(items)) {
                        PickImageActivity.this.binding.toolbar.setTitle(album.name);
                        // Clearing first drops the previous album's photos and its ad placeholder
                        // before the new ones go in.
                        PickImageActivity.this.photoAdapter.items.clear();
                        PickImageActivity.this.photoAdapter.items.addAll(items);
                        // native ad placeholder after the third photo
                        if (items.size() >= 3 && !ImageLoader.isPremium(PickImageActivity.this)) {
                            PickImageActivity pickImageActivity = PickImageActivity.this;
                            pickImageActivity.photoAdapter.addItem(3, pickImageActivity.photoAdItem, false);
                        }
                        // A single full refresh covers both the replacement and the insert.
                        PickImageActivity.this.photoAdapter.notifyDataSetChanged();
                        PickImageActivity pickImageActivity2 = PickImageActivity.this;
                        // Hides the album list and shows the grid; onBackPressed reverses this
                        // swap.
                        pickImageActivity2.setViewVisibility(View.GONE, pickImageActivity2.binding.recyclerViewAlbum);
                        PickImageActivity pickImageActivity3 = PickImageActivity.this;
                        pickImageActivity3.setViewVisibility(View.VISIBLE, pickImageActivity3.binding.recyclerViewPhoto);
                    }
                }
            }
        }
    }

    /**
     * Photo-grid item that stands for an ad. PhotoAdapter checks for AdViewBinder before using the
     * path, so its fixed id and path are never loaded as an image.
     */
    public final class PhotoHeaderItem extends MediaItem implements AdViewBinder {

        public final AdBannerCreator adCreator = new AdBannerCreator();

        public PhotoHeaderItem() {
            super(1L, "root");
        }

        @Override
        public final void bindAdView(ViewGroup viewGroup, int i) {
            this.adCreator.bindAdView(viewGroup, i);
        }
    }

    public final class PhotoSelectListener extends ItemClickListener<MediaItem> {
        @Override
        public final void onItemClick(int i, Object obj) {
            MediaItem mediaItem = (MediaItem) obj;
            this.position = i;
            if (mediaItem != null) {
                PickImageActivity pickImageActivity = PickImageActivity.this;
                // Single-pick mode replaces any earlier pick and goes straight on to
                // JalvoMexActivity, with no sorting or counting.
                if (pickImageActivity.maxCount == 1) {
                    pickImageActivity.selectedPaths.clear();
                    PickImageActivity.this.selectedPaths.add(mediaItem.path);
                    PickImageActivity.this.openResult(false);
                    return;
                }
                // Example: with maxCount 5 and five paths already picked, a sixth tap falls
                // through to the limit toast and changes nothing.
                if (pickImageActivity.selectedPaths.size() < PickImageActivity.this.maxCount) {
                    // The path is appended even if it is already in the list, so tapping a photo
                    // twice picks it twice.
                    PickImageActivity.this.selectedPaths.add(mediaItem.path);
                    String str = mediaItem.path;
                    if (str != null) {
                        // First pick of a path stores 1; each later pick adds one, so a third tap
                        // on the same photo shows 3.
                        AtomicInteger atomicInteger = PickImageActivity.this.selectedCounts.containsKey(str) ? (AtomicInteger) PickImageActivity.this.selectedCounts.get(str) : null;
                        if (atomicInteger == null) {
                            PickImageActivity.this.selectedCounts.put(str, new AtomicInteger(1));
                        } else {
                            atomicInteger.set(atomicInteger.get() + 1);
                        }
                        // Redraws only the tapped tile so its count badge and highlight appear.
                        PickImageActivity.this.photoAdapter.notifyItemChanged(i);
                    }
                    // The hint is hidden as soon as anything is picked and is not shown again
                    // here.
                    PickImageActivity.this.binding.txtSelectHint.setVisibility(View.GONE);
                    PickImageActivity pickImageActivity2 = PickImageActivity.this;
                    // The new path is always at the last index of the strip.
                    pickImageActivity2.selectedAdapter.notifyItemChanged(pickImageActivity2.selectedPaths.size() - 1);
                    PickImageActivity pickImageActivity3 = PickImageActivity.this;
                    // Keeps the newest pick in view in the horizontal strip.
                    pickImageActivity3.binding.recyclerViewSelected.scrollToPosition(pickImageActivity3.selectedPaths.size() - 1);
                    PickImageActivity pickImageActivity4 = PickImageActivity.this;
                    // The badge format string gets the picked count and the limit, e.g. 3 and 10.
                    pickImageActivity4.binding.badge.setText(String.format(pickImageActivity4.getString(R.string.text_badge_pick_image), Integer.valueOf(PickImageActivity.this.selectedPaths.size()), Integer.valueOf(PickImageActivity.this.maxCount)));
                    return;
                }
                PickImageActivity pickImageActivity5 = PickImageActivity.this;
                // The toast states the limit from maxCount.
                ToastUtils.show(pickImageActivity5, pickImageActivity5.getString(R.string.toast_max_photo, new Object[]{Integer.valueOf(pickImageActivity5.maxCount)}));
            }
        }
    }

    /**
     * Horizontal strip of picked photos. It keeps no data of its own: count, items and binding all
     * read the activity's selectedPaths, so it shows changes only after a notify call.
     */
    public final class SelectedPhotoAdapter extends BaseListAdapter<Object> {
        public static final int VIEW_TYPE_ITEM = 0;
        /** The screen whose selectedPaths this strip shows (ClickHandler case 5 reads it). */
        public final PickImageActivity activity = PickImageActivity.this;

        public SelectedPhotoAdapter(Context context) {
            super(context);
        }

        @Override
        public final int getItemCount() {
            return PickImageActivity.this.selectedPaths.size();
        }

        @Override
        public final int getItemViewType(int i) {
            // A single view type; VIEW_TYPE_ITEM is the same 0.
            return 0;
        }

        /**
         * Holds the close button and the thumbnail found in image_selected_item.
         */
        public final class SelectedPhotoViewHolder extends RecyclerAdapterBase.RecyclerViewHolder {

            public final ImageView actionView;
            public final AdIconView imageView;

            public SelectedPhotoViewHolder(FrameLayout root, ImageView actionView, AdIconView imageView) {
                super(root);
                this.actionView = actionView;
                this.imageView = imageView;
            }

        }

        @Override
        public final Object getItem(int i) {
            // An out-of-range index gives null instead of throwing.
            if (i <= -1 || i >= PickImageActivity.this.selectedPaths.size()) {
                return null;
            }
            return PickImageActivity.this.selectedPaths.get(i);
        }

        @Override
        public final RecyclerAdapterBase.RecyclerViewHolder onCreateItemViewHolder(RecyclerView recyclerView, int i) {
            // i2 follows the id currently being looked up, so the exception below names the first
            // required view that is missing.
            View inflate = LayoutInflater.from(this.context).inflate(R.layout.image_selected_item, (ViewGroup) recyclerView, false);
            int i2 = R.id.iv_close;
            ImageView imageView = (ImageView) ViewFinder.findChildViewById(R.id.iv_close, inflate);
            if (imageView != null) {
                i2 = R.id.iv_photo;
                AdIconView adIconView = (AdIconView) ViewFinder.findChildViewById(R.id.iv_photo, inflate);
                if (adIconView != null) {
                    return new SelectedPhotoViewHolder((FrameLayout) inflate, imageView, adIconView);
                }
            }
            throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i2)));
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            String str;
            // Same bounds rule as getItem; a missing path leaves the holder as it was.
            if (i <= -1 || i >= PickImageActivity.this.selectedPaths.size()) {
                str = null;
            } else {
                str = PickImageActivity.this.selectedPaths.get(i);
            }
            if (str != null && (holder instanceof SelectedPhotoViewHolder)) {
                SelectedPhotoViewHolder selectedPhotoViewHolder = (SelectedPhotoViewHolder) holder;
                // A new ClickHandler is set on every bind, so it always carries the current
                // adapter and holder.
                selectedPhotoViewHolder.actionView.setOnClickListener(new ClickHandler(5, this, holder));
                // The path is decoded as a bitmap into the thumbnail with default request options.
                ImageLoader.with(this.context).asBitmap().load(str).apply(new RequestOptions()).into(selectedPhotoViewHolder.imageView);
            }
        }
    }

    static {
        NONE = 0;
    }

    /**
     * Returns the list itself, not a copy, so any change the caller makes is what openResult later
     * sends.
     */
    @Override
    public final ArrayList<String> getSelectedPaths() {
        return this.selectedPaths;
    }

    /**
     * Called when the sort fragment confirms, and by onClick when exactly one photo is picked;
     * logs the event, then opens JalvoMexActivity.
     */
    @Override
    public final void onConfirmSelection() {
        logEvent("pick_image_video_maker");
        openResult(false);
    }

    /** The sort fragment found nothing to sort and removes itself; the pick screen stays as it is. */
    @Override
    public final void onNoSelection() {
    }

    /**
     * Album list: one row per album (cover, name, photo count); an AdViewBinder item gets an ad
     * slot instead.
     */
    public final class AlbumAdapter extends BaseListAdapter<unnamed.AlbumItem> {
        /**
         * Shares BaseListAdapter's item list and click handling; albumSelectListener receives the
         * clicks.
         */
        public AlbumAdapter(Context context) {
            super(context);
        }

        @Override
        public final int getItemType(int i) {
            // Type 1 marks an ad item; onCreateItemViewHolder and onBindItem both branch on it.
            return getItem(i) instanceof AdViewBinder ? 1 : 0;
        }

        @Override
        public final RecyclerAdapterBase.RecyclerViewHolder onCreateItemViewHolder(RecyclerView recyclerView, int i) {
            if (i == 1) {
                return new AdSlotHolder(this.context);
            }
            // Reuses navigation_action_item as a row: the root is cast to LinearLayout, turned
            // horizontal and stretched to full width.
            View view = LayoutInflater.from(this.context).inflate(R.layout.navigation_action_item, (ViewGroup) recyclerView, false);
            ((android.widget.LinearLayout) view).setOrientation(android.widget.LinearLayout.HORIZONTAL);
            view.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
            // The cover is a fixed 56dp square.
            int size = Math.round(56 * this.context.getResources().getDisplayMetrics().density);
            view.findViewById(R.id.iv_icon).getLayoutParams().width = size;
            view.findViewById(R.id.iv_icon).getLayoutParams().height = size;
            return new RecyclerAdapterBase.RecyclerViewHolder(view);
        }

        @Override
        public final void onBindItem(RecyclerView.ViewHolder holder, int i) {
            unnamed.AlbumItem album = getItem(i);
            if (album instanceof AdViewBinder) {
                ((AdViewBinder) album).bindAdView((ViewGroup) holder.itemView, i);
            } else if (album != null) {
                // The cover comes from the album's pathFile, centre-cropped, and the title shows
                // the name and photo count, e.g. "Camera (42)".
                ImageLoader.with(this.context).load(album.pathFile).apply(new RequestOptions().centerCrop()).into((ImageView) holder.itemView.findViewById(R.id.iv_icon));
                ((TextView) holder.itemView.findViewById(R.id.tv_title)).setText(album.name + " (" + album.photos.size() + ")");
            }
        }
    }

    /**
     * Photo grid of the open album. A tile shows how often its path is picked (selectedCounts);
     * an AdViewBinder item gets a full-width ad slot and is not pickable.
     */
    public final class PhotoAdapter extends BaseListAdapter<MediaItem> {
        /**
         * The activity's selectedCounts map itself, so counts shown on tiles always match the
         * latest picks once a tile is rebound.
         */
        public final ConcurrentHashMap counts;

        public PhotoAdapter(Context context, ConcurrentHashMap counts) {
            super(context);
            this.counts = counts;
        }

        @Override
        public final int getItemType(int i) {
            // Same split as AlbumAdapter: type 1 for ad items, which get an AdSlotHolder.
            return getItem(i) instanceof AdViewBinder ? 1 : 0;
        }

        @Override
        public final RecyclerAdapterBase.RecyclerViewHolder onCreateItemViewHolder(RecyclerView recyclerView, int i) {
            if (i == 1) {
                return new AdSlotHolder(this.context);
            }
            View view = LayoutInflater.from(this.context).inflate(R.layout.image_photo_item, (ViewGroup) recyclerView, false);
            // The drag handle in image_photo_item is hidden; grid tiles cannot be dragged.
            view.findViewById(R.id.drag).setVisibility(View.GONE);
            return new RecyclerAdapterBase.RecyclerViewHolder(view);
        }

        @Override
        public final void onBindItem(RecyclerView.ViewHolder holder, int i) {
            MediaItem item = getItem(i);
            if (item instanceof AdViewBinder) {
                ((AdViewBinder) item).bindAdView((ViewGroup) holder.itemView, i);
            } else if (item != null) {
                ImageLoader.with(this.context).load(item.path).apply(new RequestOptions().centerCrop()).into((ImageView) holder.itemView.findViewById(R.id.iv_icon));
                // A path with no entry, or a null path, counts as 0.
                AtomicInteger count = item.path != null ? (AtomicInteger) this.counts.get(item.path) : null;
                int picked = count != null ? count.get() : 0;
                TextView countView = (TextView) holder.itemView.findViewById(R.id.tv_count);
                ((HighlightTextView) countView).highlighted = true;
                countView.setText(String.valueOf(picked));
                // Both the count and the highlight overlay show only when the photo is picked at
                // least once.
                countView.setVisibility(picked > 0 ? View.VISIBLE : View.GONE);
                holder.itemView.findViewById(R.id.high_light).setVisibility(picked > 0 ? View.VISIBLE : View.GONE);
            }
        }

        @Override
        public final void onItemClick(RecyclerView.ViewHolder holder, View view, int i) {
            // Taps on ad tiles are dropped here, so PhotoSelectListener never receives the
            // placeholder item.
            if (!(getItem(i) instanceof AdViewBinder)) {
                super.onItemClick(holder, view, i);
            }
        }
    }

    /** Empty full-width container an AdViewBinder item fills with its ad. */
    public static final class AdSlotHolder extends RecyclerAdapterBase.RecyclerViewHolder {
        public AdSlotHolder(Context context) {
            super(new FrameLayout(context));
            this.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Mirrors a move reported by the sort fragment in the selected strip; it does not reorder
     * selectedPaths itself, and any exception from the notify is ignored.
     */
    @Override
    public final void onItemMoved(int i, int i2) {
        RecyclerView.Adapter selectedPhotoAdapter = this.selectedAdapter;
        if (selectedPhotoAdapter != null) {
            try {
                selectedPhotoAdapter.notifyItemMoved(i, i2);
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Back works in layers: it first pops the sort fragment if one is on the back stack, then
     * returns from the grid to the album list, and only then leaves the screen.
     */
    @Override // android.app.Activity
    public final void onBackPressed() {
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            super.onBackPressed();
            return;
        }
        ActivityPickImageBinding viewBinding = this.binding;
        View view = viewBinding.recyclerViewPhoto;
        // Visibility 0 is View.VISIBLE, so this step runs only while the grid is showing.
        if (view != null && view.getVisibility() == 0) {
            setViewVisibility(View.VISIBLE, this.binding.recyclerViewAlbum);
            setViewVisibility(View.GONE, this.binding.recyclerViewPhoto);
            // Restores the default title replaced by the album name.
            this.binding.toolbar.setTitle(R.string.navigation_text_pick_image);
            return;
        }
        super.onBackPressed();
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.action_pick) {
            int size = this.selectedPaths.size();
            // Nothing picked: the toast repeats the hint, 1 to maxCount photos.
            if (size == 0) {
                ToastUtils.show(this, getString(R.string.toast_min_photo, new Object[]{Integer.valueOf(this.maxCount)}));
                return;
            }
            // Launched with preselected paths, the list goes back to the caller through setResult
            // rather than on to JalvoMexActivity.
            if (this.hasPreselected) {
                openResult(true);
                return;
            }
            // A single photo needs no sorting, so the fragment is skipped and the result opens
            // straight away.
            if (size == 1) {
                onConfirmSelection();
                return;
            }
            // For two or more photos the sort fragment is added over the screen in fl_container
            // and put on the back stack, so Back removes it; committing with state loss avoids an
            // exception if state was already saved.
            logEvent("pick_image_btn_sort_photo");
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_container, new SortPhotoFragment(), SortPhotoFragment.class.getSimpleName())
                    .addToBackStack(null)
                    .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .commitAllowingStateLoss();
            return;
        }
        // Tapping the no-data text retries the photo query.
        if (id == R.id.tv_no_data) {
            loadImages();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = getIntent();
        // Without the extra, or without an intent, the AppDefaults limit is kept.
        this.maxCount = intent != null ? intent.getIntExtra("KEY_MAX_IMAGE", this.maxCount) : this.maxCount;
        LayoutInflater layoutInflaterFrom = getLayoutInflater();
        View viewInflate = layoutInflaterFrom.inflate(R.layout.activity_pick_image, (ViewGroup) null, false);
        // i2 always holds the id being looked up, so the exception at the end names the first
        // missing view.
        int i2 = R.id.action_pick;
        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewFinder.findChildViewById(R.id.action_pick, viewInflate);
        if (appCompatImageView != null) {
            i2 = R.id.badge;
            TextView textView = (TextView) ViewFinder.findChildViewById(R.id.badge, viewInflate);
            if (textView != null) {
                i2 = R.id.fl_container;
                FrameLayout frameLayout = (FrameLayout) ViewFinder.findChildViewById(R.id.fl_container, viewInflate);
                if (frameLayout != null) {
                    i2 = R.id.progress_bar;
                    AVLoadingIndicatorView aVLoadingIndicatorView = (AVLoadingIndicatorView) ViewFinder.findChildViewById(R.id.progress_bar, viewInflate);
                    if (aVLoadingIndicatorView != null) {
                        i2 = R.id.recycler_view_album;
                        RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(R.id.recycler_view_album, viewInflate);
                        if (recyclerView != null) {
                            i2 = R.id.recycler_view_photo;
                            RecyclerView recyclerView2 = (RecyclerView) ViewFinder.findChildViewById(R.id.recycler_view_photo, viewInflate);
                            if (recyclerView2 != null) {
                                i2 = R.id.recycler_view_selected;
                                RecyclerView recyclerView3 = (RecyclerView) ViewFinder.findChildViewById(R.id.recycler_view_selected, viewInflate);
                                if (recyclerView3 != null) {
                                    i2 = R.id.right_view;
                                    // right_view is only checked for presence and is not kept in
                                    // the binding.
                                    if (((ShapeBarLayout) ViewFinder.findChildViewById(R.id.right_view, viewInflate)) != null) {
                                        i2 = R.id.toolbar;
                                        Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(R.id.toolbar, viewInflate);
                                        if (toolbar != null) {
                                            i2 = R.id.tv_no_data;
                                            TextView textView2 = (TextView) ViewFinder.findChildViewById(R.id.tv_no_data, viewInflate);
                                            if (textView2 != null) {
                                                i2 = R.id.txt_select_hint;
                                                TextView textView3 = (TextView) ViewFinder.findChildViewById(R.id.txt_select_hint, viewInflate);
                                                if (textView3 != null) {
                                                    // The binding is set before setContentView and
                                                    // before any listener or adapter that reads it.
                                                    this.binding = new ActivityPickImageBinding((RelativeLayout) viewInflate, appCompatImageView, textView, frameLayout, aVLoadingIndicatorView, recyclerView, recyclerView2, recyclerView3, toolbar, textView2, textView3);
                                                    setContentView(viewInflate);
                                                    this.binding.toolbar.setTitle(R.string.navigation_text_pick_image);
                                                    this.binding.toolbar.setNavigationIcon(R.drawable.ic_keyboard_arrow_left_black_24dp);
                                                    this.binding.toolbar.setNavigationOnClickListener(new NavigateBackListener(this, 7));
                                                    // The album list uses a vertical linear layout with
                                                    // albumSelectListener for taps.
                                                    this.albumAdapter = new AlbumAdapter(this);
                                                    this.albumAdapter.setOnItemClickListener(this.albumSelectListener);
                                                    this.binding.recyclerViewAlbum.setHasFixedSize(true);
                                                    this.binding.recyclerViewSelected.setItemAnimator(null);
                                                    this.binding.recyclerViewAlbum.setLayoutManager(new WrapLinearLayoutManager(this));
                                                    this.binding.recyclerViewAlbum.setAdapter(this.albumAdapter);
                                                    setViewVisibility(View.VISIBLE, this.binding.recyclerViewAlbum);
                                                    // The strip is horizontal and has no item animator,
                                                    // so appending and moving items is not animated.
                                                    this.selectedAdapter = new SelectedPhotoAdapter(this);
                                                    this.binding.recyclerViewSelected.setHasFixedSize(true);
                                                    this.binding.recyclerViewSelected.setItemAnimator(null);
                                                    this.binding.recyclerViewSelected.setLayoutManager(WrapLinearLayoutManager.newHorizontalLinearLayoutManager(this));
                                                    this.binding.recyclerViewSelected.setAdapter(this.selectedAdapter);
                                                    // The grid is given selectedCounts itself, so badges
                                                    // follow picks without any copying.
                                                    PhotoAdapter photoAdapter = new PhotoAdapter(this, this.selectedCounts);
                                                    this.photoAdapter = photoAdapter;
                                                    photoAdapter.setOnItemClickListener(this.photoSelectListener);
                                                    this.binding.recyclerViewPhoto.setHasFixedSize(true);
                                                    this.binding.recyclerViewSelected.setItemAnimator(null);
                                                    RecyclerView recyclerView5 = this.binding.recyclerViewPhoto;
                                                    PhotoAdapter gridAdapter = this.photoAdapter;
                                                    // A three-column grid; the adapter is passed to the
                                                    // layout manager as well as set on the view.
                                                    recyclerView5.setLayoutManager(new AdWrapGridLayoutManager(this, 3, gridAdapter));
                                                    this.binding.recyclerViewPhoto.setAdapter(this.photoAdapter);
                                                    // The grid stays hidden until an album is tapped.
                                                    setViewVisibility(View.GONE, this.binding.recyclerViewPhoto);
                                                    this.binding.actionPick.setOnClickListener(this);
                                                    this.binding.tvNoData.setOnClickListener(this);
                                                    // The hint and the badge start from the limit, e.g.
                                                    // 0 of 10.
                                                    this.binding.txtSelectHint.setText(getString(R.string.toast_min_photo, new Object[]{Integer.valueOf(this.maxCount)}));
                                                    this.binding.badge.setText(String.format(getString(R.string.text_badge_pick_image), Integer.valueOf(0), Integer.valueOf(this.maxCount)));
                                                    // Preselected paths from the caller are counted only
                                                    // in selectedCounts; selectedPaths starts empty, so
                                                    // their tiles show badges while the badge counter
                                                    // starts at 0.
                                                    ArrayList<String> stringArrayList = intent != null ? intent.getStringArrayListExtra("KEY_FILE_PATH") : null;
                                                    if (stringArrayList != null && !stringArrayList.isEmpty()) {
                                                        for (String str : stringArrayList) {
                                                            if (str != null) {
                                                                try {
                                                                    // Duplicates are counted: ["a", "a", "b"] gives a =
                                                                    // 2 and b = 1. A failure on one path is ignored and
                                                                    // the loop goes on.
                                                                    AtomicInteger atomicInteger = this.selectedCounts.containsKey(str) ? (AtomicInteger) this.selectedCounts.get(str) : null;
                                                                    if (atomicInteger == null) {
                                                                        this.selectedCounts.put(str, new AtomicInteger(1));
                                                                    } else {
                                                                        atomicInteger.set(atomicInteger.get() + 1);
                                                                    }
                                                                } catch (Throwable ignored) {
                                                                }
                                                            }
                                                        }
                                                        // Stays false when the extra held only nulls, so the
                                                        // normal pick flow applies.
                                                        this.hasPreselected = this.selectedCounts.size() > 0;
                                                    }
                                                    // Requested last, after all views are ready; loading
                                                    // waits for onStorageAccessChecked.
                                                    requestStoragePermission();
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a required view is missing; the message names its resource id.
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i2)));
    }

    @Override
    public final void onDestroy() {
        // Clears the shared list and map that the adapters read before the activity goes away.
        ArrayList<String> arrayList = this.selectedPaths;
        if (arrayList != null) {
            arrayList.clear();
        }
        ConcurrentHashMap counts = this.selectedCounts;
        if (counts != null) {
            counts.clear();
        }
        super.onDestroy();
    }

    @Override
    public final void onStorageAccessChecked(boolean z) {
        // Only a granted check loads photos; on refusal the screen stays as it is.
        if (z) {
            loadImages();
        }
    }

    public final void loadImages() {
        // The progress bar shows and the no-data text hides while the query runs.
        setViewVisibility(View.VISIBLE, this.binding.progressBar);
        setViewVisibility(View.GONE, this.binding.tvNoData);
        // A retry queries again instead of getting the earlier loader's rows.
        LoaderManager.getInstance(this).destroyLoader(17);
        // Loader id 17 must match the id destroyed just above for a retry to start a fresh query.
        new PhotoLoader(this, LoaderManager.getInstance(this)).initLoader(17, null, new PermissionResultCallback(this));
    }

    /**
     * true sends the paths back to the caller as RESULT_OK; false opens JalvoMexActivity with
     * them. Does nothing if nothing is picked.
     */
    public final void openResult(boolean z) {
        ArrayList<String> arrayList = this.selectedPaths;
        // Nothing happens with an empty list, so callers need not check it first.
        if (arrayList == null || arrayList.isEmpty()) {
            return;
        }
        if (z) {
            Intent intent = new Intent();
            // Both outcomes put the list under the same key, KEY_DATA_RESULT.
            intent.putStringArrayListExtra("KEY_DATA_RESULT", this.selectedPaths);
            // -1 is RESULT_OK; the activity finishes right after setting the result.
            setResult(-1, intent);
            finish();
            return;
        }
        Intent intentPutStringArrayListExtra = new Intent(this, (Class<?>) JalvoMexActivity.class).putStringArrayListExtra("KEY_DATA_RESULT", this.selectedPaths);
        // On API 30 and above the activity's permissionLauncher starts the next screen; older
        // versions use startActivityForResult with request code 1004.
        if (Build.VERSION.SDK_INT >= 30) {
            this.permissionLauncher.launch(intentPutStringArrayListExtra);
        } else {
            startActivityForResult(intentPutStringArrayListExtra, 1004);
        }
    }
}
