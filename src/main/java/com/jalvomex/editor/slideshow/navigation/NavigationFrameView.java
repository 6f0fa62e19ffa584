/*
 * Bottom panel for picking a frame image for the preview video. initView inflates
 * navigation_frame_view, builds FrameViewBinding and sends close and save taps to the listener's
 * onCancel and onApply. The inner FrameListView starts loading on construction: loadData parses a
 * HomeResponse and keeps its transition config, and onLoadDataSuccess shows a seven-column grid of
 * TransitionAdapter cells, where cell 0 is "none" and cells 1 to count take their image URL from
 * config.urlFormat. selectFrame applies a chosen cell by clearing or downloading the session's
 * frame and redrawing the PreviewVideoView found in the host activity. config, selectedIndex and
 * frameAdapter are fields of the outer view that the inner classes share.
 */
package com.jalvomex.editor.slideshow.navigation;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.recycler.WrapGridLayoutManager;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.ShapeBarLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.video.editor.photoslideshow.music.videoshow.R;
import com.jalvomex.editor.slideshow.activity.FrameImageTarget;
import com.jalvomex.editor.slideshow.activity.JalvoMexActivity;
import com.jalvomex.editor.slideshow.widget.PreviewVideoView;
import com.jalvomex.editor.slideshow.tabview.SimpleTabLayoutView;

import java.util.ArrayList;

import unnamed.AssetJsonParser;
import unnamed.ClickHandler;
import unnamed.ConfigStrings;
import unnamed.HomeResponse;
import com.bumptech.glide.request.RequestOptions;
import unnamed.ImageLoader;
import unnamed.ItemViewBinding;
import unnamed.LoadingDialog;
import unnamed.EditorSession;
import unnamed.FrameViewBinding;
import unnamed.TransitionConfig;
import unnamed.NavigationListener;
import unnamed.ViewFinder;

public class NavigationFrameView extends FrameLayout {

    /**
     * -1 is needed for "nothing highlighted" because position 0 is a real cell, the "none" frame.
     */
    private static final int NO_POSITION = -1;

    public FrameViewBinding binding;
    public OnNavigationFrameListener listener;
    public FrameListView.TransitionAdapter frameAdapter;
    /**
     * Set by casting the constructor's context, so a NavigationFrameView built with a non-Activity
     * context throws ClassCastException.
     */
    public Activity context;

    /**
     * Null until FrameListView.loadData runs; the adapter reads count and urlFormat from it.
     */
    public TransitionConfig config;

    public int selectedIndex = NO_POSITION;

    public NavigationFrameView(Context context) {
        this(context, null);
    }

    public NavigationFrameView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationFrameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public NavigationFrameView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        initView(context);
    }

    public final void initView(Context context) {
        this.context = (Activity) context;

        // Inflated without attaching and then added, so the layout's root becomes this view's only
        // child.
        View view = LayoutInflater.from(context).inflate(R.layout.navigation_frame_view, this, false);
        addView(view);
        int i = R.id.fl_container;
        FrameLayout fragmentContainer = (FrameLayout) ViewFinder.findChildViewById(i, view);

        if (fragmentContainer != null) {
            i = R.id.iv_close;
            AppCompatImageView ivClose = (AppCompatImageView) ViewFinder.findChildViewById(i, view);

            if (ivClose != null) {
                i = R.id.iv_save;
                AppCompatImageView ivSave = (AppCompatImageView) ViewFinder.findChildViewById(i, view);

                if (ivSave != null) {
                    // The layout root is itself a ShapeBarLayout, and it fills two slots of the
                    // binding.
                    ShapeBarLayout layoutTabRoot = (ShapeBarLayout) view;
                    i = R.id.tv;
                    TextView title = (TextView) ViewFinder.findChildViewById(i, view);

                    if (title != null) {
                        binding = new FrameViewBinding(layoutTabRoot, fragmentContainer, ivClose, ivSave, layoutTabRoot, title);
                        // The root also gets clickListener, which acts only on the close and save
                        // ids, so root taps are consumed and nothing else happens.
                        layoutTabRoot.setOnClickListener(clickListener);
                        binding.ivClose.setOnClickListener(clickListener);
                        binding.ivSave.setOnClickListener(clickListener);
                        return;
                    }
                }
            }
        }

        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public void setOnNavigationFrameListener(OnNavigationFrameListener listener) {
        this.listener = listener;
    }

    public interface OnNavigationFrameListener extends NavigationListener<Object> {

    }

    public final void refreshPreview() {
        // The preview is found by id in the host activity; if it is missing or of another type,
        // nothing is redrawn.
        View preview = context.findViewById(R.id.preview_video);
        if (preview instanceof PreviewVideoView) {
            ((PreviewVideoView) preview).updateFrame();
        }
    }

    public final OnClickListener clickListener = new OnClickListener() {
        @Override
        public final void onClick(View view) {
            // With no listener set, close and save do nothing.
            if (listener == null) {
                return;
            }

            final int id = view.getId();

            if (id == R.id.iv_close) {
                listener.onCancel(NavigationFrameView.this, view);
            } else if (id == R.id.iv_save) {
                listener.onApply(NavigationFrameView.this, view);
            }
        }
    };

    public final class FrameListView extends SimpleTabLayoutView<Object> {

        public FrameListView(Activity activity) {
            super(activity);

            // Loading starts as soon as the tab view is built, so config is filled in before the
            // grid is created.
            executeLoadData();
        }

        @Override
        public final ArrayList<Object> loadData() {
            String json = ConfigStrings.get(1001, activity);
            AssetJsonParser parser = new AssetJsonParser(activity, "home.json", 2);
            HomeResponse response = (HomeResponse) parser.parse(json);

            // Stored on the outer view before the checks below, so the field keeps even a config
            // that is then rejected.
            config = response.transition;

            // A config with no positive count, no name or no URL format yields null instead of a
            // list.
            if (config == null
                    || config.count <= 0
                    || TextUtils.isEmpty(config.name)
                    || TextUtils.isEmpty(config.urlFormat)) {
                return null;
            }

            // The list holds a single placeholder object; it only signals that loading worked,
            // since the grid reads config directly.
            ArrayList<Object> data = new ArrayList<>();

            Object object = new Object();

            data.add(object);

            return data;
        }

        @Override
        public final void onLoadDataSuccess(ArrayList<Object> data) {
            super.onLoadDataSuccess(data);

            final int numColumns = 7;

            RecyclerView matchRecyclerView = new RecyclerView(activity);
            matchRecyclerView.setHasFixedSize(true);
            matchRecyclerView.setLayoutManager(new WrapGridLayoutManager(activity, numColumns));

            frameAdapter = new TransitionAdapter();
            matchRecyclerView.setAdapter(frameAdapter);
            addMatchCenterView(matchRecyclerView);
        }

        public final class TransitionAdapter extends RecyclerView.Adapter {

            @Override
            public final int getItemCount() {
                // One extra cell for "none" at position 0, for example a count of 20 gives 21
                // cells.
                return config == null ? 0 : config.count + 1;
            }

            @Override
            public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
                TransitionViewHolder transitionHolder = (TransitionViewHolder) holder;

                String url;

                if (position == 0) {
                    url = "file:///android_asset/transition/transition_none.webp";
                } else if (config == null) {
                    url = "";
                } else {
                    // The position goes in as a String, so cell 3 fills the format's placeholder
                    // with "3".
                    url = String.format(config.urlFormat, position + "");
                }

                ImageLoader.with(getContext())
                        .asBitmap()
                        .load(url)
                        .apply(new RequestOptions())
                        .into(transitionHolder.binding.ivPhoto);

                transitionHolder.binding.focused.setVisibility(selectedIndex == position ? View.VISIBLE : View.GONE);
                final String frameUrl = url;
                // The cell's URL is captured so the click handler gets the same image that was
                // shown.
                transitionHolder.itemView.setOnClickListener(new ClickHandler(8, this, frameUrl));
            }

            @Override
            public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ItemViewBinding binding = ItemViewBinding.inflate(LayoutInflater.from(getContext()), (RecyclerView) parent);

                return new TransitionViewHolder(binding);
            }

            /**
             * Marks the cell, then sets the session's frame: none for cell 0, else the cell's image
             * once it is downloaded. The preview is redrawn with it.
             */
            public final void selectFrame(int position, String url) {
                // Negative positions are ignored, leaving selection and the session unchanged.
                if (position < 0) {
                    return;
                }
                // Both the old and the new cell are rebound so the focus mark moves; tapping the
                // current cell skips this but still applies the frame again.
                if (position != selectedIndex) {
                    int previous = selectedIndex;
                    selectedIndex = position;
                    notifyItemChanged(previous);
                    notifyItemChanged(position);
                }
                // Cell 0 clears the frame path and redraws at once, with no download or loading
                // dialog.
                if (position == 0) {
                    EditorSession.getInstance().setFramePath(null);
                    refreshPreview();
                    return;
                }
                // FrameImageTarget saves it as .image/i_frame.png, sets it on the session and redraws.
                LoadingDialog.from(context).show();
                ImageLoader.with(getContext()).asBitmap().load(url)
                        .into(new FrameImageTarget(((JalvoMexActivity) context).frameListener));
            }

            public final class TransitionViewHolder extends RecyclerView.ViewHolder {
                public final ItemViewBinding binding;

                public TransitionViewHolder(ItemViewBinding binding) {
                    super(binding.getRoot());
                    this.binding = binding;
                }
            }
        }
    }
}
