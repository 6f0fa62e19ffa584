/*
 * Routes callbacks from several screens through one class. The constructor stores a target, and
 * each interface method casts it to the screen it serves: PickImageActivity for folder loads,
 * PermissionActivity for activity results, ShareActivity for rating dismissal and MyVideoFragment
 * for video lists. An instance therefore handles only the callbacks that match its target.
 */
package unnamed;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Observer;

import com.android.smartratingdialog.SmartAppRatingDialog1;
import com.video.editor.photoslideshow.music.videoshow.R;
import com.jalvomex.editor.slideshow.activity.PermissionActivity;
import com.jalvomex.editor.slideshow.activity.PickImageActivity;
import com.jalvomex.editor.slideshow.activity.ShareActivity;
import com.jalvomex.editor.slideshow.activity.VideoDecorActivity;
import com.jalvomex.editor.slideshow.fragment.MyVideoFragment;

import java.io.File;
import java.util.ArrayList;

public final class PermissionResultCallback implements FolderListCallback, ActivityResultCallback, RatingDialogCallback, VideoDecorActivity.DecorCallback, VideoListCallback, Observer {
    public final Object target;

    public PermissionResultCallback(Object obj) {
        this.target = obj;
    }

    @Override // unnamed.FolderListCallback
    public final void onFoldersLoaded(ArrayList list) {
        PickImageActivity activity = (PickImageActivity) this.target;
        boolean hasFolders = ImageLoader.isNotEmpty(list);
        activity.setViewVisibility(View.GONE, activity.binding.progressBar);
        // 0 and 8 are View.VISIBLE and View.GONE, so tvNoData shows only when no folders came
        // back.
        activity.setViewVisibility(!hasFolders ? 0 : 8, activity.binding.tvNoData);
        if (hasFolders) {
            ArrayList<AlbumItem> albums = new ArrayList<>();
            int index = 0;
            // The all-photos album gets a null folder path, while each later album uses the parent
            // of its cover path, e.g. /sdcard/DCIM/Camera for /sdcard/DCIM/Camera/a.jpg.
            for (ImageBucket bucket : (ArrayList<ImageBucket>) list) {
                int next = index + 1;
                // The first bucket stands for all photos; the others are named after their folder
                if (index == 0) {
                    albums.add(new AlbumItem(activity.getString(R.string.label_all_photos), bucket.coverPath, null, bucket.items));
                } else {
                    albums.add(new AlbumItem(bucket.name, bucket.coverPath, new File(bucket.coverPath).getParent(), bucket.items));
                }
                index = next;
            }
            // For non-premium users the ad item goes at index 1, right after all photos: [all,
            // Camera, Download] becomes [all, ad, Camera, Download].
            if (ImageLoader.isNotEmpty(albums) && albums.size() >= 1 && !ImageLoader.isPremium(activity)) {
                albums.add(1, activity.albumAdItem);
            }
            // Whatever setItems throws is swallowed, leaving the progress bar hidden with no error
            // raised.
            try {
                activity.albumAdapter.setItems(albums, false);
            } catch (Throwable ignored) {
            }
        }
    }

    @Override // ActivityResultCallback
    public final void onActivityResult(Object obj) {
        PermissionActivity permissionActivity = (PermissionActivity) this.target;
        ActivityResult activityResult = (ActivityResult) obj;
        permissionActivity.getClass();
        // -1 is Activity.RESULT_OK; only then is it passed back and the screen finished. Any other
        // result leaves PermissionActivity open.
        if (activityResult.getResultCode() == -1) {
            permissionActivity.setResult(-1);
            permissionActivity.finish();
        }
    }

    @Override // unnamed.RatingDialogCallback
    public final void onRatingDialogDismissed(SmartAppRatingDialog1 smartAppRatingDialog1) {
        // ShareActivity keeps no flag for this and nothing reads one, so the dismissal changes nothing.
        ShareActivity shareActivity = (ShareActivity) this.target;
    }

    @Override // androidx.lifecycle.Observer (MyVideoFragment observes its video list with this)
    public final void onChanged(Object obj) {
        onVideosLoaded(obj);
    }

    @Override // unnamed.VideoListCallback
    public final void onVideosLoaded(Object obj) {
        ArrayList arrayList = (ArrayList) obj;
        MyVideoFragment myVideoFragment = (MyVideoFragment) this.target;
        // These checks drop results that arrive once the fragment's views or host are gone,
        // leaving its widgets untouched.
        if (myVideoFragment.binding != null) {
            if (!myVideoFragment.destroyed && myVideoFragment.activity != null) {
                boolean hasVideos = ImageLoader.isNotEmpty(arrayList);
                myVideoFragment.setViewVisibility(View.GONE, (ProgressBar) myVideoFragment.binding.progressBar);
                myVideoFragment.setViewVisibility(hasVideos ? View.GONE : View.VISIBLE, (TextView) myVideoFragment.binding.emptyText);
                // When isNotEmpty is false the adapter gets a fresh empty list instead of the
                // argument, which matches the emptyText now shown.
                myVideoFragment.adapter.setItems(hasVideos ? arrayList : new ArrayList(), false);
            }
        }
    }
}
