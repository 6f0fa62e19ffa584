/*
 * Loads device videos from MediaStore, newest first, for a picker. load registers loader 16 with
 * callbacks labelled by the mp_recently string. onCreateLoader queries the external video table
 * for the listed columns and leaves out .mpg and .mpeg paths. When the cursor arrives, a
 * MediaBucketLoader gets it on a new thread. A null cursor instead destroys the loader and reports
 * null results.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.video.editor.photoslideshow.music.videoshow.R;

public final class RecentVideoLoader extends MediaLoader {
    public static final String[] PROJECTION = {"_id", "_data", "bucket_id", "bucket_display_name", "date_added", "_size",
            "duration"};

    public final class RecentVideoCursorCallbacks extends MediaLoader.Callbacks {
        public RecentVideoCursorCallbacks(String str, ResultCallback mediaPickerActivity$a) {
            super(str, mediaPickerActivity$a);
        }

        @Override
        public final void onLoadFinished(Loader<Cursor> loader, Cursor obj) {
            Cursor cursor = obj;
            if (cursor == null) {
                MediaLoader mediaLoader = RecentVideoLoader.this;
                // The loader id saved by load is used here, so the loader destroyed is the one
                // that produced this result.
                mediaLoader.loaderManager.destroyLoader(mediaLoader.loaderId);
                ResultCallback resultCallback = this.callback;
                if (resultCallback != null) {
                    resultCallback.onResults(null);
                }
            } else {
                // The cursor goes to a new thread together with these callbacks, and this method
                // returns without closing it.
                new Thread(new MediaBucketLoader(this, cursor)).start();
            }
        }

        @Override
        public final Loader onCreateLoader(int id, Bundle bundle) {
            CursorLoader loader = new CursorLoader(RecentVideoLoader.this.context);
            loader.setProjection(RecentVideoLoader.PROJECTION);
            loader.setUri(MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
            // The filter tests the _data path column, so only the file extension decides which
            // rows are excluded.
            loader.setSelection("_data NOT LIKE '%.mpg' AND _data NOT LIKE '%.mpeg'");
            loader.setSortOrder("date_added DESC");
            return loader;
        }
    }

    public RecentVideoLoader(Context context, LoaderManager loaderManagerImpl) {
        super(context, loaderManagerImpl);
    }

    @Override
    public final void load(int i, Bundle bundle, ResultCallback resultCallback) {
        // initLoader reuses an existing loader with id 16 rather than starting a second query. The
        // bundle passed to load is not forwarded.
        this.loaderId = 16;
        this.loaderManager.initLoader(16, null, new RecentVideoCursorCallbacks(this.context.getString(R.string.mp_recently),
                resultCallback));
    }
}
