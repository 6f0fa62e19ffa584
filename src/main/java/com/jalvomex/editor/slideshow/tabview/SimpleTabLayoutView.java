/*
 * Base for these tab views: it starts data loading at most once per instance and replaces the
 * stock loading and error views.
 */
package com.jalvomex.editor.slideshow.tabview;

import android.app.Activity;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AbstractTabView;

import com.video.editor.photoslideshow.music.videoshow.R;

import unnamed.ColorResources;
import unnamed.NavigateBackListener;

public abstract class SimpleTabLayoutView<T> extends AbstractTabView<T> {
    public boolean loaded;

    public SimpleTabLayoutView(Activity activity) {
        super(activity);
    }

    @Override
    public final void addWrapCenterView(View centerView) {
        // Any ProgressBar passed in is replaced by a new one built with the progressBar style
        // before it is added.
        if (centerView instanceof  ProgressBar) {
            ProgressBar progressBar = new ProgressBar(activity, null,
                    R.style.progressBar);
            centerView = progressBar;
        }

        super.addWrapCenterView(centerView);
    }

    @Override
    public final void executeLoadData() {
        // The loaded flag makes repeated calls do nothing, so loading starts only once even if it
        // is triggered again after the constructor.
        if (!loaded) {
            loaded = true;
            super.executeLoadData();
        }
    }

    @Override
    public final void onLoadDataError() {
        super.onLoadDataError();
        Activity activity = getActivity();
        TextView textView = new TextView(activity);
        textView.setGravity(Gravity.CENTER);
        textView.setText(R.string.label_no_data);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(ColorResources.getColor(activity, R.color.color_second_light));
        // The no-data message is clickable, and its click is handled by a NavigateBackListener.
        textView.setOnClickListener(new NavigateBackListener(this, 14));
        addWrapCenterView(textView);
    }

    /**
     * Default page index. IndicatorStickerView's pages override it to read their parent's current
     * tab.
     */
    public int getCurrentTabIndex() {
        return 0;
    }
}
