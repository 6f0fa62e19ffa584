/*
 * Base screen for picking one audio item. Subclasses fill the ViewPager, and this screen adds tab
 * dots, an exit button, a menu of file or storage pickers, and a native ad. A result from those
 * pickers, under request code 1003 or 1004, is turned into a path and returned as a one-item
 * string list under "output". Leaving the screen goes through showAdWithDelay, and finish is
 * called from the ad's dismissal callback.
 */
package androidx.appcompat.mediapicker.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.CleverAdActivity;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.mad.widget.FrameAdLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

import com.video.editor.photoslideshow.music.videoshow.R;

import unnamed.AdNetwork;
import unnamed.AdSettings;
import unnamed.OptionClickListener;
import unnamed.UriUtils;

public abstract class AudioPickerActivity extends CleverAdActivity {
    public static final int DEFAULT_REQUEST = 0;
    /**
     * Sends the exit button through onBackPressed, so exiting gets the same ad step before the
     * activity finishes.
     */
    public View.OnClickListener exitClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(final View view) {
            onBackPressed();
        }
    };
    /**
     * Builds a fresh dialog on every tap. Both options share one OptionClickListener, which
     * receives the dialog along with the activity.
     */
    public View.OnClickListener morePickClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(final View view) {
            final AudioPickerActivity mActivity = AudioPickerActivity.this;
            final View dialogView = mActivity.getLayoutInflater().inflate(R.layout.mp_dialog_layout_option_picker, null, false);
            final View filePickView = dialogView.findViewById(R.id.mp_open_file);
            final View storagePickView = dialogView.findViewById(R.id.mp_open_storage);
            final AlertDialog alertDialog = new AlertDialog.Builder(mActivity)
                    .setTitle(R.string.mp_text_open_from)
                    .setView(dialogView)
                    .create();
            final OptionClickListener optionClickListener = new OptionClickListener(mActivity, alertDialog);
            filePickView.setOnClickListener(optionClickListener);
            storagePickView.setOnClickListener(optionClickListener);
            alertDialog.show();
        }
    };

    public Intent createOptionPickerIntent() {
        return new Intent(this, OptionPickerActivity.class)
                .putExtra("MEDIA_TYPES", 3);
    }

    /**
     * Wraps the single path in a list under "output" and returns RESULT_OK; a null path is still
     * added, as a null entry.
     */
    public void finishWithResult(final String mediaUri) {
        final ArrayList<String> resultList = new ArrayList<>();
        resultList.add(mediaUri);
        final Intent intent = new Intent();
        intent.putStringArrayListExtra("output", resultList);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * Called from onCreate before the tabs are attached; the adapter it sets decides through its
     * page count whether the tab dots show.
     */
    public abstract void setupPager(final ViewPager pager);

    @Override
    public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes, cancelled results and null data are ignored, which leaves the
        // picker open.
        if (resultCode == Activity.RESULT_OK && (requestCode == 1003 || requestCode == 1004) && data != null) {
            finishWithResult(UriUtils.getPath(this, data.getData()));
        }
    }

    @Override
    public final void onBackPressed() {
        // Back does not close the screen by itself; finish runs only when showAdWithDelay invokes
        // the dismissal callback.
        showAdWithDelay(new InterstitialShownListener() {
            @Override
            public final void onAdDismissed(AdNetwork adNetwork) {
                finish();
            }
        }, DEFAULT_REQUEST);
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mp_activity_audio_picker);
        final ViewPager viewPager = findViewById(R.id.mp_pager);
        setupPager(viewPager);

        final TabLayout tabLayout = findViewById(R.id.mp_tab_dots);
        tabLayout.setupWithViewPager(viewPager);

        final PagerAdapter pageAdapter = viewPager.getAdapter();
        // -1 stands for a missing adapter and hides the tabs, as a single page does. For example,
        // 1 page hides the dots, while 2 pages show them.
        int size = pageAdapter != null ? pageAdapter.getCount() : -1;

        if (size < 2) {
            tabLayout.setVisibility(View.GONE);
        }

        findViewById(R.id.mp_exit).setOnClickListener(exitClickListener);
        findViewById(R.id.mp_more_pick).setOnClickListener(morePickClickListener);

        final FrameAdLayout frameAdLayout = findViewById(R.id.mp_ad_container);
        // The ad container is optional in the layout; without it, no native ad is shown or
        // requested.
        if (frameAdLayout != null) {
            AdSettings.showNativeAd(this, frameAdLayout.getTemplateView(), true, null, null);
            requestAd(frameAdLayout.getMonetizeView());
        }
    }
}
