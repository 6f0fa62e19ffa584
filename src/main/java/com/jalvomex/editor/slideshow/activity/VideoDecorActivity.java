/*
 * Screen for placing text or sticker decorations over a video preview. onCreate chooses the
 * session's text or sticker list from the KEY_SUB_TITLES extra and binds the views. It then sizes
 * the DecorView overlay from the smaller screen side and the aspect ratio, and fills the row list
 * plus, for text, an animation picker. With an empty list it opens the text editor (1008) or
 * sticker picker (1006) at once. onActivityResult then loads the picked image through Glide into
 * DecorBitmapTarget, or centres the newly appended text item. Overlay callbacks keep both lists in
 * step, while playback callbacks and lifecycle methods set the session's paused flag and the
 * overlay's visibility.
 */
package com.jalvomex.editor.slideshow.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.recycler.WrapLinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.video.editor.photoslideshow.music.videoshow.R;
import com.jalvomex.editor.slideshow.widget.DecorItemView;
import com.jalvomex.editor.slideshow.widget.DecorView;
import com.jalvomex.editor.slideshow.widget.PreviewVideoView;

import java.util.ArrayList;

import unnamed.AdLayoutBinding;
import unnamed.DecorActivityBinding;
import unnamed.DecorRunnable;
import unnamed.DeviceUtils;
import unnamed.EditorSession;
import com.bumptech.glide.load.resource.bitmap.BitmapEncoder;
import unnamed.DecorItemClickListener;
import unnamed.LoadingDialog;
import unnamed.MenuActionClickListener;
import unnamed.NavigateBackListener;
import unnamed.PermissionUtils;
import unnamed.AudioPlayer;
import unnamed.TextAnimation;
import unnamed.TextDecorItem;
import unnamed.TextStyleSettings;
import unnamed.VideoSettings;
import unnamed.ViewFinder;

public class VideoDecorActivity extends SuperActivity {

    /**
     * Process-wide session from getInstance(). The paused flag and both decoration lists are
     * shared with the rest of the editor.
     */
    public final EditorSession decorState = EditorSession.getInstance();
    public DecorActivityBinding binding;

    public boolean isTextMode;
    /**
     * The same list object as decorState.textDecors or stickerDecors, not a copy. The overlay,
     * StickerAdapter and onActivityResult all read and index this one list.
     */
    public ArrayList<TextDecorItem> decorList;

    /**
     * Sent as KEY_INDEX to the editor and picker. A sticker result with data replaces it with the
     * returned KEY_INDEX, falling back to 0 when the extra is absent.
     */
    public int initialIndex = UNSET_INDEX;
    public static final int UNSET_INDEX = 0;

    public StickerAdapter stickerAdapter;
    public AnimationAdapter animationAdapter;

    public final ArrayList<AnimationItem> animationItems = new ArrayList<>();

    /**
     * Mirrors playback into decorState.paused. Each callback checks binding because it may be null
     * before onCreate finishes.
     */
    public final PreviewVideoView.VideoStateListener previewListener = new PreviewVideoView.VideoStateListener() {
        @Override
        public final void onPlayStarted() {
            VideoDecorActivity.this.decorState.paused = false;
            if (VideoDecorActivity.this.binding != null) {
                // The sticker overlay shows while the video plays; below it is hidden when playback
                // stops.
                VideoDecorActivity.this.setViewVisibility(View.VISIBLE, VideoDecorActivity.this.binding.previewSticker);
                VideoDecorActivity.this.binding.previewVideo.updateFrame();
            }
        }

        @Override
        public final void onPlayStopped() {
            // Playback stopping marks the session paused even if binding is null.
            VideoDecorActivity.this.decorState.paused = true;
            if (VideoDecorActivity.this.binding != null) {
                VideoDecorActivity.this.setViewVisibility(View.GONE, VideoDecorActivity.this.binding.previewSticker);
            }
        }
    };

    public final DecorView.OnChangeItemStickerListener decorChangeListener = new DecorView.OnChangeItemStickerListener() {

        // Syncs the lists with the item the overlay selected. In text mode it highlights the
        // item's animation in rvAnim; otherwise it scrolls rvDecor to row i.
        @Override
        public final void onItemSelected(TextDecorItem var, int i) {
            if (VideoDecorActivity.this.binding == null) {
                return;
            }
            // A text item without TextStyleSettings, or any sticker, takes the else branch and
            // only scrolls rvDecor.
            if (isTextMode && var instanceof TextStyleSettings) {
                final TextAnimation animation = ((TextStyleSettings) var).animation;
                if (animation != null && animationAdapter != null) {
                    // The search uses reference equality, so the first AnimationItem holding the
                    // same TextAnimation instance wins. With no match, index stays -1 and nothing
                    // moves.
                    int index = -1;
                    for (int j = 0; j < animationItems.size(); j++) {
                        final AnimationItem animationItem = animationItems.get(j);
                        if (animationItem != null && animationItem.animation == animation) {
                            index = j;
                            break;
                        }
                    }
                    if (index > -1) {
                        binding.rvAnim.scrollToPosition(index);
                        // Example: selectedPosition starts at 1 (FADE) and the item uses GROW at
                        // index 3. Row 1 is notified, selectedPosition becomes 3, then row 3 is
                        // notified, so both rows rebind their selected state.
                        if (index != animationAdapter.selectedPosition) {
                            // A non-null payload lets RecyclerView's default animator reuse the
                            // same holder instead of cross-fading the row.
                            animationAdapter.notifyItemChanged(animationAdapter.selectedPosition, new Object());
                            animationAdapter.selectedPosition = index;
                            animationAdapter.notifyItemChanged(animationAdapter.selectedPosition, new Object());
                        }
                    }
                }
            } else {
                binding.rvDecor.scrollToPosition(i);
            }
        }

        // Re-renders a text item's bitmap after an edit. Sticker items are ignored.
        @Override
        public final void onItemChanged(TextDecorItem var) {
            if (isTextMode && var instanceof TextStyleSettings) {
                final TextStyleSettings textStyleSettings = (TextStyleSettings) var;
                Bitmap bitmap = null;
                // createBitmap may throw, for example OutOfMemoryError. One retry follows a
                // System.gc() request, and a second failure is swallowed.
                try {
                    bitmap = textStyleSettings.createBitmap();
                } catch (Throwable e) {
                    try {
                        System.gc();
                        bitmap = textStyleSettings.createBitmap();
                    } catch (Throwable e2) {
                    }
                }
                // When both attempts fail, the item keeps its previous bitmap, width and height.
                // The overlay is still redrawn below.
                if (bitmap != null && !bitmap.isRecycled()) {
                    textStyleSettings.bitmap = bitmap;
                    textStyleSettings.width = bitmap.getWidth();
                    textStyleSettings.height = bitmap.getHeight();
                }
                binding.previewSticker.invalidate();
            }

        }

        @Override
        public final void onItemRemoved(int index) {
            // The overlay already removed the item from the shared list; the rows follow.
            if (stickerAdapter != null) {
                // -1 means no row is selected, the same as the adapter's starting value.
                stickerAdapter.selectedIndex = -1;
                stickerAdapter.notifyItemRemoved(index);
            }
        }

    };

    /**
     * Results count only when resultCode is -1 (RESULT_OK) and PermissionUtils.hasPermission
     * passes; anything else is ignored.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (-1 == resultCode && PermissionUtils.hasPermission(this)) {
            switch (requestCode) {
                case 1006:
                    // A null intent keeps the current initialIndex; an intent without KEY_INDEX
                    // sets it to 0.
                    this.initialIndex = intent != null ? intent.getIntExtra("KEY_INDEX", 0) : this.initialIndex;
                    final String string = intent != null ? intent.getStringExtra("KEY_DATA_RESULT") : null;

                    // A null or empty path skips the load, so no dialog is shown.
                    if (!TextUtils.isEmpty(string)) {
                        LoadingDialog.from(this).show();
                        // skipMemoryCache forces a fresh decode, and fitCenter scales into Glide's
                        // target size. DecorBitmapTarget receives the result or dismisses the
                        // dialog shown above.
                        Glide.with(this).asBitmap().load(string).skipMemoryCache(true).fitCenter()
                                .set(BitmapEncoder.COMPRESSION_QUALITY, 100).into(new DecorBitmapTarget(this));
                        this.logEvent("vd_added_sticker_drawable");
                    }
                    break;

                case 1008:
                    // Without a true "decor" extra the text result changes nothing.
                    final boolean decor = intent != null && intent.getBooleanExtra("decor", false);
                    if (decor) {
                        if (this.decorList != null && !this.decorList.isEmpty()) {
                            // The new item is taken to be the last element of the shared list. Its
                            // row is inserted and scrolled into view before it is positioned.
                            final int index = this.decorList.size() - 1;
                            final TextDecorItem decorItem = this.decorList.get(index);
                            this.stickerAdapter.notifyItemInserted(index);
                            binding.rvDecor.scrollToPosition(index);
                            final DecorView previewSticker = binding.previewSticker;
                            // Frame count divided by 30 is cut to a whole number first, e.g. 455
                            // frames give 15.17, stored as 15.0.
                            final float f = (int) (((float) decorState.getTotalFrames()) / 30.0f);
                            if (decorItem != null) {
                                // Places the item at the overlay's centre, e.g. a 1080x607 overlay
                                // gives (540, 303.5).
                                decorItem.centerX = previewSticker.viewWidth / 2.0f;
                                decorItem.centerY = previewSticker.viewHeight / 2.0f;
                                decorItem.duration = f;
                            }
                            binding.previewSticker.focusItem(index);
                            binding.previewVideo.updateFrame();
                            // Called directly so a new text item also updates the animation
                            // picker, as if the overlay had selected it.
                            this.decorChangeListener.onItemSelected(decorItem, index);
                            this.logEvent("vd_added_sticker_text");
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Binding must finish before anything uses binding. Any missing view ends in the exception at
     * the bottom instead of a partial screen.
     */
    @Override
    public final void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        final Intent startIntent = this.getIntent();
        final String filePath = startIntent != null ? startIntent.getStringExtra("KEY_FILE_PATH") : null;
        // A missing intent or extra means sticker mode.
        this.isTextMode = (startIntent != null && startIntent.getBooleanExtra("KEY_SUB_TITLES", false));
        this.decorList = (this.isTextMode ? decorState.textDecors : decorState.stickerDecors);
        // Inflated with no parent; the root is later cast to LinearLayout and set as the content
        // view.
        final View view = this.getLayoutInflater().inflate(R.layout.activity_video_decor, null, false);
        // Bind the views; every lookup must succeed, otherwise the missing id is reported below.
        int missingId = R.id.fl_container;
        final FrameLayout container = (FrameLayout) ViewFinder.findChildViewById(R.id.fl_container, view);
        if (container != null) {
            missingId = R.id.includedAdLayout;
            final View adLayout = ViewFinder.findChildViewById(R.id.includedAdLayout, view);
            if (adLayout != null) {
                final AdLayoutBinding adLayoutBinding = AdLayoutBinding.bind(adLayout);
                missingId = R.id.preview_sticker;
                final DecorView previewSticker = (DecorView) ViewFinder.findChildViewById(R.id.preview_sticker, view);
                if (previewSticker != null) {
                    missingId = R.id.preview_video;
                    final PreviewVideoView previewVideo = (PreviewVideoView) ViewFinder.findChildViewById(R.id.preview_video, view);
                    if (previewVideo != null) {
                        missingId = R.id.rv_anim;
                        final RecyclerView rvAnim = (RecyclerView) ViewFinder.findChildViewById(R.id.rv_anim, view);
                        if (rvAnim != null) {
                            missingId = R.id.rv_decor;
                            final RecyclerView rvDecor = (RecyclerView) ViewFinder.findChildViewById(R.id.rv_decor, view);
                            if (rvDecor != null) {
                                missingId = R.id.toolbar;
                                final Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(R.id.toolbar, view);
                                if (toolbar != null) {
                                    final LinearLayout root = (LinearLayout) view;
                                    this.binding = new DecorActivityBinding(root, container, adLayoutBinding, previewSticker,
                                            previewVideo, rvAnim, rvDecor, toolbar, 1);
                                    this.setContentView(root);
                                    // KEY_FILE_PATH may be null when the extra is absent. The
                                    // preview then starts at position 0 with previewListener
                                    // attached.
                                    this.binding.previewVideo.setAudioPath(filePath);
                                    this.binding.previewVideo.seekTo(0, true);
                                    this.binding.previewVideo.setVideoStateListener(previewListener);
                                    this.stickerAdapter = new VideoDecorActivity.StickerAdapter();
                                    this.binding.rvDecor.setHasFixedSize(true);
                                    this.binding.rvDecor.setLayoutManager(new WrapLinearLayoutManager(this));
                                    this.binding.rvDecor.setAdapter(this.stickerAdapter);
                                    this.binding.rvDecor.setNestedScrollingEnabled(false);
                                    // The toolbar title and the adapter are chosen by mode,
                                    // matching the list picked for decorList.
                                    binding.toolbar.setTitle(this.isTextMode ? R.string.navigation_text_editor : R.string.navigation_text_sticker);
                                    binding.toolbar.setNavigationIcon(R.drawable.ic_keyboard_arrow_left_black_24dp);
                                    binding.toolbar.setNavigationOnClickListener(new NavigateBackListener(this,11));
                                    binding.toolbar.inflateMenu(R.menu.menu_add_sticker);
                                    final MenuItem item = binding.toolbar.getMenu().findItem(R.id.menu_action_add_sticker);
                                    // This handler is tied to the toolbar's own menu item;
                                    // onCreateOptionsMenu attaches a separate one with code 0.
                                    item.getActionView().setOnClickListener(new MenuActionClickListener(this, item, 1));
                                    final int screenSize = this.getScreenMinSize();
                                    final float aspectRatio = VideoSettings.getAspectRatio();
                                    // The overlay height is the screen's smaller side times the
                                    // aspect ratio, e.g. 1080 * 0.5625 = 607.5, cut to 607.
                                    // setSize gets the same numbers as the layout params.
                                    final int previewHeight = (int) (screenSize * aspectRatio);
                                    this.binding.previewSticker.setLayoutParams(new FrameLayout.LayoutParams(screenSize, previewHeight));
                                    this.binding.previewSticker.setSize(screenSize, previewHeight);
                                    this.binding.previewSticker.setDecorList(this.decorList);
                                    this.binding.previewSticker.setOnChangeItemStickerListener(this.decorChangeListener);
                                    if (this.isTextMode) {
                                        // Order matters: index 0 is NONE and index 1 is FADE, and
                                        // AnimationAdapter starts with position 1 selected.
                                        this.animationItems.add(new AnimationItem(this.getString(R.string.text_animation_none), TextAnimation.NONE));
                                        this.animationItems.add(new AnimationItem(this.getString(R.string.text_animation_fade), TextAnimation.FADE));
                                        this.animationItems.add(new AnimationItem(this.getString(R.string.text_animation_fly), TextAnimation.FLY));
                                        this.animationItems.add(new AnimationItem(this.getString(R.string.text_animation_grow), TextAnimation.GROW));
                                        this.animationItems.add(new AnimationItem(this.getString(R.string.text_animation_landing), TextAnimation.LANDING));
                                        this.animationItems.add(new AnimationItem(this.getString(R.string.text_animation_expand), TextAnimation.EXPAND));
                                        this.animationItems.add(new AnimationItem(this.getString(R.string.text_animation_rotation), TextAnimation.ROTATION));
                                        this.animationItems.add(new AnimationItem(this.getString(R.string.text_animation_random_bar), TextAnimation.RANDOM_BAR));
                                        this.animationItems.add(new AnimationItem(this.getString(R.string.text_animation_flip_v), TextAnimation.FLIP_V));
                                        this.animationItems.add(new AnimationItem(this.getString(R.string.text_animation_flip_h), TextAnimation.FLIP_H));
                                        this.animationItems.add(new AnimationItem(this.getString(R.string.text_animation_translate_x), TextAnimation.TRANSLATE_X));
                                        this.animationItems.add(new AnimationItem(this.getString(R.string.text_animation_translate_y), TextAnimation.TRANSLATE_Y));
                                        this.animationAdapter = new AnimationAdapter();
                                        this.binding.rvAnim.setHasFixedSize(true);
                                        this.binding.rvAnim.setLayoutManager(WrapLinearLayoutManager.newHorizontalLinearLayoutManager(this));
                                        this.binding.rvAnim.setAdapter(this.animationAdapter);
                                        // rvAnim is made visible only in text mode; in sticker
                                        // mode it keeps the visibility given by the layout.
                                        this.binding.rvAnim.setVisibility(View.VISIBLE);
                                    }
                                    // An empty or null list opens the add screen straight away,
                                    // using the same request codes that onActivityResult handles.
                                    if (this.decorList == null || this.decorList.isEmpty()) {
                                        if (this.isTextMode) {
                                            this.startActivityForResult(new Intent(this, MyTextEditActivity.class).putExtra("KEY_TEMPLATE", true).putExtra("KEY_INDEX", this.initialIndex), 1008);
                                        } else {
                                            this.startActivityForResult(new Intent(this, StickerActivity.class).putExtra("KEY_TEMPLATE", true).putExtra("KEY_INDEX", this.initialIndex), 1006);
                                        }
                                    }
                                    // A native ad loads only at performance level 6 or above;
                                    // otherwise the ad view is hidden.
                                    if (DeviceUtils.getPerformanceLevel(this) >= 6) {
                                        this.loadSecondaryNativeAd(this.binding.adLayout.adView, null);
                                    } else {
                                        this.binding.adLayout.adView.setVisibility(View.GONE);
                                    }
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. missingId still holds that id, so the message
        // names the first view that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }

    @Override
    public final boolean onCreateOptionsMenu(final Menu menu) {
        this.getMenuInflater().inflate(R.menu.menu_add_sticker, menu);
        final MenuItem add = menu.findItem(R.id.menu_action_add_sticker);
        // Handler code 0 here, unlike code 1 on the toolbar item.
        add.getActionView().setOnClickListener(new MenuActionClickListener(this, add, 0));
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Stops the preview so nothing keeps playing after the screen is gone.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        this.decorState.paused = true;
        if (binding != null) {
            final PreviewVideoView previewVideo = binding.previewVideo;
            final AudioPlayer playerHolder = previewVideo.audioPlayer;
            final MediaPlayer mediaPlayer = playerHolder.mediaPlayer;
            // The player is released once; any error from release is ignored so cleanup continues.
            if (mediaPlayer != null) {
                try {
                    mediaPlayer.release();
                } catch (Throwable ignored) {
                }
                // Clearing prepared and the reference means later code sees no player rather than
                // a released one.
                playerHolder.prepared = false;
                playerHolder.mediaPlayer = null;
            }
            // The listener is detached before updates stop, so previewListener is not called back
            // after destruction.
            previewVideo.videoStateListener = null;
            previewVideo.stopUpdates();
        }
    }

    /**
     * The add item opens the same screen, with the same request code and extras, as the empty-list
     * case in onCreate.
     */
    @Override
    public final boolean onOptionsItemSelected(final MenuItem menuItem) {
        if (menuItem.getItemId() == R.id.menu_action_add_sticker) {
            if (this.isTextMode) {
                this.startActivityForResult(new Intent(this, MyTextEditActivity.class).putExtra("KEY_TEMPLATE", true).putExtra("KEY_INDEX", this.initialIndex), 1008);
            } else {
                this.startActivityForResult(new Intent(this, StickerActivity.class).putExtra("KEY_TEMPLATE", true).putExtra("KEY_INDEX", this.initialIndex), 1006);
            }
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Leaving the screen pauses the session and video and shows the overlay, so decorations stay
     * visible while stopped.
     */
    @Override
    public final void onPause() {
        super.onPause();
        this.decorState.paused = true;
        if (binding != null) {
            setViewVisibility(View.VISIBLE, this.binding.previewSticker);
            this.binding.previewVideo.pause();
        }
    }

    /**
     * Each start marks the session paused and hides the overlay.
     */
    @Override
    public final void onStart() {
        super.onStart();
        this.decorState.paused = true;
        if (this.binding != null) {
            setViewVisibility(View.GONE, this.binding.previewSticker);
        }
    }

    /**
     * Holder for one sticker or text row, drawn by DecorItemView.
     */
    public static final class TrimHolder extends RecyclerView.ViewHolder {
        public final DecorItemView trimView;

        public TrimHolder(final View view) {
            super(view);
            this.trimView = (DecorItemView) view.findViewById(R.id.trim_view);
            // A new holder starts with no bitmap and is redrawn empty.
            this.trimView.decorBitmap = null;
            this.trimView.invalidate();
        }
    }

    public static final class TextHolder extends RecyclerView.ViewHolder {
        public final TextView title;

        public TextHolder(final View view) {
            super(view);
            this.title = (TextView) view.findViewById(R.id.title);
        }
    }

    /**
     * Label and animation pair for the picker. onItemSelected matches on the animation reference.
     */
    public static final class AnimationItem {
        public final String title;
        public final TextAnimation animation;

        public AnimationItem(final String title, final TextAnimation template) {
            this.title = title;
            this.animation = template;
        }
    }

    /**
     * Horizontal picker over animationItems. Exactly one row, selectedPosition, is marked
     * selected.
     */
    public final class AnimationAdapter extends RecyclerView.Adapter<TextHolder> {

        public int selectedPosition;

        public AnimationAdapter() {
            // Starts on position 1, which onCreate fills with FADE, not NONE.
            this.selectedPosition = 1;
        }

        @Override
        public final int getItemCount() {
            return VideoDecorActivity.this.animationItems.size();
        }

        @Override
        public final TextHolder onCreateViewHolder(final ViewGroup recyclerView, final int n) {
            return new TextHolder(LayoutInflater.from(VideoDecorActivity.this).inflate(R.layout.simple_text_list_item, recyclerView, false));
        }

        @Override
        public final void onBindViewHolder(final TextHolder textHolder, final int n) {
            final AnimationItem animation = VideoDecorActivity.this.animationItems.get(n);
            textHolder.title.setText(animation.title);
            // Every bind sets the selected state both ways, so a recycled row loses an old
            // highlight.
            textHolder.itemView.setSelected(this.selectedPosition == n);
            textHolder.itemView.setOnClickListener(new DecorItemClickListener(2, this, textHolder, animation));
        }
    }

    public interface DecorCallback {}

    /**
     * One row per entry of the shared decorList, in list order, so row indexes match the overlay's
     * item indexes.
     */
    public final class StickerAdapter extends RecyclerView.Adapter<TrimHolder> {

        /**
         * -1 means no row is selected.
         */
        public int selectedIndex = -1;

        public StickerAdapter() {
        }

        @Override
        public final int getItemCount() {
            // A null list shows no rows instead of throwing.
            return decorList != null ? decorList.size() : 0;
        }

        @Override
        public final TrimHolder onCreateViewHolder(final ViewGroup recyclerView, final int n) {
            return new TrimHolder(LayoutInflater.from(VideoDecorActivity.this).inflate(R.layout.preview_sticker_item, recyclerView, false));
        }

        @Override
        public final void onBindViewHolder(final TrimHolder trimHolder, final int n) {
            final TextDecorItem item = VideoDecorActivity.this.decorList.get(n);
            // A null entry leaves the row without a runnable or listeners.
            if (item != null) {
                // Posted to the row's view, so the runnable runs later on the main thread, not
                // during binding.
                trimHolder.trimView.post(new DecorRunnable(15, this, trimHolder, item));
                trimHolder.trimView.setOnTrimListener(new TrimListener(this, trimHolder));
                trimHolder.itemView.setOnClickListener(new DecorItemClickListener(1, this, trimHolder, item));
            }
        }
    }
}
