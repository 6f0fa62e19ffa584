package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.video.editor.photoslideshow.music.videoshow.R;

/**
 * A list page: a RecyclerView (mp_recycler_listView) with a centred progress view while loading and
 * an empty view. {@link #loadItems()} runs once the subclass has set up its view.
 */
public abstract class BaseListFragment extends AdFragment {
    public FragmentActivity hostActivity;
    /** The ad pacing of the host (null without one). */
    public AdViewHolder adController;
    public View progressView;
    public View emptyView;

    public abstract void loadItems();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hostActivity = getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        hostActivity = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adController = adManager;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        FrameLayout root = new FrameLayout(context);
        RecyclerView list = new RecyclerView(context);
        list.setId(R.id.mp_recycler_listView);
        root.addView(list, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        ProgressBar progress = new ProgressBar(context);
        root.addView(progress, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        TextView empty = new TextView(context);
        empty.setText(R.string.label_no_data);
        empty.setVisibility(View.GONE);
        root.addView(empty, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        progressView = progress;
        emptyView = empty;
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Posted so the subclass finishes its own onViewCreated (the adapter) first.
        view.post(new Runnable() {
            @Override
            public void run() {
                if (isAdded()) {
                    loadItems();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        progressView = null;
        emptyView = null;
        super.onDestroyView();
    }

    public final void runOnUiThread(Runnable runnable) {
        post(runnable);
    }

    /** Shows an interstitial (when shouldShow and one is ready), then runs the callback's result. */
    public final void showInterstitial(unnamed.AdCallback callback, boolean shouldShow) {
        showAd(callback, shouldShow);
    }
}
