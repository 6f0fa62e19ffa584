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
import com.jalvomex.editor.slideshow.activity.JalvoMexActivity.FrameClickListener;
import com.jalvomex.editor.slideshow.tabview.SimpleTabLayoutView;

import java.util.ArrayList;

import unnamed.AssetJsonParser;
import unnamed.ConfigStrings;
import unnamed.HomeResponse;
import com.bumptech.glide.request.RequestOptions;
import unnamed.ImageLoader;
import unnamed.ItemViewBinding;
import unnamed.NavigationFrameBinding;
import unnamed.PositionClickListener;
import unnamed.TransitionConfig;
import unnamed.ViewActionListener;
import unnamed.ViewFinder;

/**
 * Bottom panel that hosts a content container with close and save buttons. Close and save are
 * passed on to the listener.
 */
public class NavigationFrameView extends FrameLayout {

    private static final int NO_POSITION = -1;

    public NavigationFrameBinding binding;
    public NavigationFrameListener listener;
    public TransitionTabView.TransitionAdapter transitionAdapter;
    public Activity activity;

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
        // The context must be an Activity; any other context throws a ClassCastException.
        activity = (Activity) context;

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
                    // The inflated root is itself the tab layout, so it is passed twice into the
                    // binding.
                    ShapeBarLayout layoutTabRoot = (ShapeBarLayout) view;
                    i = R.id.tv;
                    TextView title = (TextView) ViewFinder.findChildViewById(i, view);

                    if (title != null) {
                        binding = new NavigationFrameBinding(layoutTabRoot, fragmentContainer, ivClose, ivSave, layoutTabRoot, title);
                        layoutTabRoot.setOnClickListener(clickListener);
                        ((AppCompatImageView) binding.ivClose).setOnClickListener(clickListener);
                        ((AppCompatImageView) binding.ivSave).setOnClickListener(clickListener);
                        return;
                    }
                }
            }
        }

        // i holds the ID of the first required view that was not found.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    public void setOnNavigationFrameListener(NavigationFrameListener listener) {
        this.listener = listener;
    }

    public interface NavigationFrameListener extends ViewActionListener<NavigationFrameView> {

    }

    public final OnClickListener clickListener = new OnClickListener() {
        @Override
        public final void onClick(View view) {
            if (listener == null) {
                return;
            }

            final int id = view.getId();

            if (id == R.id.iv_close) {
                ((FrameClickListener) listener).onClose(NavigationFrameView.this, view);
            } else if (id == R.id.iv_save) {
                ((FrameClickListener) listener).onSave(NavigationFrameView.this, view);
            }
        }
    };

    /**
     * Tab that loads the transition configuration and shows it in a grid with 7 columns.
     */
    public final class TransitionTabView extends SimpleTabLayoutView<Object> {

        public TransitionTabView(Activity activity) {
            super(activity);

            executeLoadData();
        }

        @Override
        public final ArrayList<Object> loadData() {
            String json = ConfigStrings.get(1001, activity);
            AssetJsonParser parser = new AssetJsonParser(activity, "home.json", 2);
            HomeResponse response = (HomeResponse) parser.parse(json);

            // The config is stored on the outer view so that the adapter can read it.
            config = response.transition;

            // A missing or incomplete config returns null, which means there is no data. On
            // success the list holds a single placeholder item, which only signals that the grid
            // should be shown.
            if (config == null
                    || config.count <= 0
                    || TextUtils.isEmpty((String) config.name)
                    || TextUtils.isEmpty((String) config.urlFormat)) {
                return null;
            }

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

            transitionAdapter = new TransitionAdapter();
            matchRecyclerView.setAdapter(transitionAdapter);
            addMatchCenterView(matchRecyclerView);
        }

        public final class TransitionAdapter extends RecyclerView.Adapter {

            @Override
            public final int getItemCount() {
                // Item 0 is the "none" option, so count transitions give count+1 cells. For
                // example, a count of 20 gives 21 cells.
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
                    // Transition n is at position n, so the URL format receives the number as a
                    // string.
                    url = String.format((String) config.urlFormat, position + "");
                }

                ImageLoader.with(getContext())
                        .asBitmap()
                        .load(url)
                        .apply(new RequestOptions())
                        .into(transitionHolder.binding.imageView);

                transitionHolder.binding.selectedView.setVisibility(selectedIndex == position ? View.VISIBLE : View.GONE);
                transitionHolder.itemView.setOnClickListener(new PositionClickListener(8, this, transitionHolder));
            }

            @Override
            public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                ItemViewBinding binding = ItemViewBinding.inflate(LayoutInflater.from(getContext()), (RecyclerView) parent);

                return new TransitionViewHolder(binding);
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
