package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.appcompat.mediapicker.activity.MediaPickerActivity$a;
import androidx.loader.app.LoaderManagerImpl;

public final class RecentVideoLoader extends MediaLoader {
    /**
     * Column order here is the order the cursor exposes, so index-based reads depend on it.
     */
    public static final String[] PROJECTION = {"_id", "_data", "bucket_id", "bucket_display_name", "date_added", "_size",
            "duration"};

    public final class RecentVideoCursorCallbacks extends MediaLoader.Callbacks {
        public RecentVideoCursorCallbacks(String str, MediaPickerActivity$a mediaPickerActivity$a) {
            super(str, mediaPickerActivity$a);
        }

        @Override
        public final void onLoadFinished(Object obj) {
            Cursor cursor = (Cursor) obj;
            // A null cursor destroys this loader by its stored id and reports null results, so
            // callers must handle null.
            if (cursor == null) {
                MediaLoader mediaLoader = RecentVideoLoader.this;
                mediaLoader.loaderManager.a(mediaLoader.loaderId);
                ResultCallback resultCallback = this.callback;
                if (resultCallback != null) {
                    resultCallback.onResults(null);
                }
            } else {
                // Each non-null cursor is scanned on a new thread, keeping the loader callback
                // thread free.
                new Thread(new CursorScanTask(this, cursor)).start();
            }
        }

        @Override
        public final LoaderBase onCreateLoader(Bundle bundle) {
            QueryCursorLoader loader = new QueryCursorLoader(RecentVideoLoader.this.context);
            loader.projection = RecentVideoLoader.PROJECTION;
            loader.uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            // Videos whose path ends in .mpg or .mpeg are excluded.
            loader.selection = "_data NOT LIKE '%.mpg' AND _data NOT LIKE '%.mpeg'";
            loader.sortOrder = "date_added DESC";
            return loader;
        }
    }

    public RecentVideoLoader(Context context, LoaderManagerImpl loaderManagerImpl) {
        super(context, loaderManagerImpl);
    }

    @Override
    public final void load(int i, Bundle bundle, ResultCallback resultCallback) {
        // The loader id is fixed at 16 and the passed id and bundle are ignored. It is stored so
        // the null-cursor path destroys the same loader.
        this.loaderId = 16;
        this.loaderManager.c(16, null, new RecentVideoCursorCallbacks(this.context.getString(StringRes.mp_recently),
                (MediaPickerActivity$a) resultCallback));
    }
}
