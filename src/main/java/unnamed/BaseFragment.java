/*
 * Base fragment that caches its FragmentActivity between attach and detach and posts work to a
 * main-thread handler. onDestroy sets destroyed and drops every pending post, so queued runnables
 * never run after destruction.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/** Fragment base: keeps the host activity while attached and a destroyed flag. */
public class BaseFragment extends Fragment implements View.OnClickListener {
    public FragmentActivity activity;
    public boolean destroyed;
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Reset to null in onDetach, so reads outside the attached window get null.
        activity = getActivity();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        activity = null;
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
    }

    public final void setViewVisibility(int visibility, View view) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }

    public final void post(Runnable runnable) {
        handler.post(runnable);
    }

    public final void removeSelf() {
        if (isAdded()) {
            // commitAllowingStateLoss avoids the exception a plain commit throws after state is
            // saved; the isAdded check skips fragments that are already gone.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
