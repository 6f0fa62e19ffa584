/*
 * Builds a bottom panel for choosing the slideshow's aspect ratio. The constructor inflates the
 * layout, checks that each required child view exists, and fills a horizontal list with four fixed
 * ratios. Tapping a ratio moves the highlight and, on a later frame, passes height divided by
 * width to the activity's preview_video view when that view is a PreviewVideoView. The root, close
 * and done views share one click lambda that hands off to dispatchClick, which forwards to the
 * listener set through setOnAspectRatioListener. The context must be an Activity, because a ratio
 * click casts it to one.
 */
package com.jalvomex.editor.slideshow.navigation;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.recycler.WrapLinearLayoutManager;
import androidx.appcompat.widget.AdIconView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.ShapeBarLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.video.editor.photoslideshow.music.videoshow.R;
import com.jalvomex.editor.slideshow.widget.PreviewVideoView;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.AspectRatio;
import unnamed.BaseListAdapter;
import unnamed.RecyclerAdapterBase;
import unnamed.SimpleItemAspectRatioBinding;
import unnamed.NavigationListener;
import unnamed.ViewFinder;

public class NavigationRatioView extends FrameLayout {
    /**
     * May be null; dispatchClick then drops every click, and ratio taps still update the preview.
     */
    public OnAspectRatioListener listener;
    /**
     * One listener instance is shared by the root layout and both buttons, so dispatchClick picks
     * the action from the clicked view's id.
     */
    public final View.OnClickListener clickHelper;

    public NavigationRatioView(Context context) {
        this(context, null);
    }

    public NavigationRatioView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NavigationRatioView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Assigned before initViews, so it is already set when initViews attaches it to the views;
        // the four-argument constructor repeats this because it does not chain through here.
        clickHelper = v -> dispatchClick(this, v);
        initViews(context);
    }

    public NavigationRatioView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        clickHelper = v -> dispatchClick(this, v);
        initViews(context);
    }

    public final void initViews(Context context) {
        // Inflated with attachToRoot false and then added by hand, so this FrameLayout's only
        // child is the panel root.
        View rootView = LayoutInflater.from(context).inflate(R.layout.navigation_aspect_ratio_view, this, false);
        addView(rootView);

        // id of the view reported when a required view is missing
        int missingId = R.id.iv_close;
        // Each lookup runs only after the previous view was found, and missingId is advanced
        // before each one, so on failure it names the first absent view. For example, close
        // present but done absent reports iv_done.
        AppCompatImageView closeButton = (AppCompatImageView) ViewFinder.find(R.id.iv_close, rootView);
        if (closeButton != null) {
            missingId = R.id.iv_done;
            AppCompatImageView actionButton = (AppCompatImageView) ViewFinder.find(R.id.iv_done, rootView);
            if (actionButton != null) {
                // Unchecked cast: the layout root must be a ShapeBarLayout, or a
                // ClassCastException is thrown here.
                ShapeBarLayout rootLayout = (ShapeBarLayout) rootView;
                RecyclerView recyclerView = (RecyclerView) ViewFinder.find(R.id.rv_aspect_ratio, rootView);
                if (recyclerView != null) {
                    // The tv view is only checked for presence; it is neither kept nor wired.
                    if ((TextView) ViewFinder.find(R.id.tv, rootView) != null) {
                        // Giving the root a click listener makes it clickable, so taps on empty
                        // panel space stop there; its id matches neither button, so dispatchClick
                        // ignores them.
                        rootLayout.setOnClickListener(clickHelper);
                        closeButton.setOnClickListener(clickHelper);
                        actionButton.setOnClickListener(clickHelper);

                        recyclerView.setHasFixedSize(true);
                        WrapLinearLayoutManager layoutManager = new WrapLinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
                        recyclerView.setLayoutManager(layoutManager);
                        recyclerView.setAdapter(new RatioAdapter(context));
                        return;
                    }
                    missingId = R.id.tv;
                } else {
                    missingId = R.id.rv_aspect_ratio;
                }
            }
        }
        String resourceName = rootView.getResources().getResourceName(missingId);
        // Thrown for any absent view, with the full resource name of missingId in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // Handles the clicks forwarded by the click helper.
    public static void dispatchClick(NavigationRatioView handler, View v) {
        // With no listener the click is dropped; ids other than close and done, such as the root
        // layout's, fall through both branches.
        if (handler.listener != null) {
            int id = v.getId();
            if (id == R.id.iv_close) {
                handler.listener.onCancel(handler, v);
            } else if (id == R.id.iv_done) {
                handler.listener.onApply(handler, v);
            }
        }
    }

    public void setOnAspectRatioListener(OnAspectRatioListener listener) {
        this.listener = listener;
    }

    public final class RatioAdapter extends BaseListAdapter<AspectRatio> {
        /**
         * Index of the highlighted ratio. It starts at 0, the 1:1 entry, so a fresh panel shows
         * 1:1 as selected without ever sending it to the preview.
         */
        public int selectedPosition = 0;

        public RatioAdapter(Context context) {
            // Fixed order 1:1, 16:9, 4:3, 5:4; selectedPosition and the click position index into
            // this list.
            super(context, new ArrayList<>(Arrays.asList(
                    new AspectRatio(1, 1, R.drawable.ratio_1_1),
                    new AspectRatio(16, 9, R.drawable.ratio_16_9),
                    new AspectRatio(4, 3, R.drawable.ratio_4_3),
                    new AspectRatio(5, 4, R.drawable.ratio_5_4))));
        }

        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            AspectRatio item = getItem(position);
            if (item != null && holder instanceof RatioViewHolder) {
                RatioViewHolder ratioHolder = (RatioViewHolder) holder;
                // Only the row at selectedPosition shows its focused overlay; every other row sets
                // it to GONE.
                final boolean selected = selectedPosition == position;

                ratioHolder.binding.photoView.setImageResource(item.iconRes);
                ratioHolder.binding.focusedView.setVisibility(selected ? VISIBLE : GONE);
            }
        }

        @Override
        public final void onItemClick(RecyclerView.ViewHolder holder, View itemView, final int position) {
            // Tapping the ratio that is already selected does nothing, so the preview is not set
            // again.
            if (position != selectedPosition) {
                // Both the old and the new rows are refreshed, so the old highlight clears and the
                // new one appears.
                refreshItem(selectedPosition);
                selectedPosition = position;
                refreshItem(selectedPosition);
                // Posted to run after the click handling. Picking 16:9 gives the preview 9 / 16 =
                // 0.5625, and 4:3 gives 0.75.
                NavigationRatioView.this.post(() -> {
                    // The preview (and so the export) takes the ratio as height / width.
                    AspectRatio ratio = getItem(position);
                    // The instanceof check skips the update when the activity has no preview_video
                    // view or it is of another type.
                    View preview = ((Activity) getContext()).findViewById(R.id.preview_video);
                    if (ratio != null && preview instanceof PreviewVideoView) {
                        ((PreviewVideoView) preview).setRatio(ratio.height / (float) ratio.width);
                    }
                });
            }
        }

        @Override
        public final RecyclerAdapterBase.RecyclerViewHolder onCreateViewHolder(RecyclerView parent, int viewType) {
            // context here is the field inherited from the adapter base class.
            View view = LayoutInflater.from(context).inflate(R.layout.simple_item_aspect_ratio, parent, false);

            // Same missing-view pattern as initViews: focused is checked first, then iv_photo; the
            // item root must be a FrameLayout.
            int missingId = R.id.focused;
            View focusedView = ViewFinder.find(R.id.focused, view);
            if (focusedView != null) {
                missingId = R.id.iv_photo;
                AdIconView photoView = (AdIconView) ViewFinder.find(R.id.iv_photo, view);
                if (photoView != null) {
                    return new RatioViewHolder(new SimpleItemAspectRatioBinding((FrameLayout) view, focusedView, photoView, 0));
                }
            }
            String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
            throw new NullPointerException(message);
        }

        /**
         * Keeps the binding so onBindViewHolder reaches the icon and the focus overlay without
         * further lookups.
         */
        public final class RatioViewHolder extends RecyclerAdapterBase.RecyclerViewHolder {
            public final SimpleItemAspectRatioBinding binding;

            public RatioViewHolder(SimpleItemAspectRatioBinding binding) {
                super(binding.getRoot());
                this.binding = binding;
            }
        }
    }

    /**
     * Adds nothing to NavigationListener; it only names the type that setOnAspectRatioListener
     * accepts.
     */
    public interface OnAspectRatioListener extends NavigationListener<Object> {
    }
}
