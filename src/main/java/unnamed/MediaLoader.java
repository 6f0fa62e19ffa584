package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.video.editor.photoslideshow.music.videoshow.R;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Base of the picker's MediaStore loaders. A subclass starts a CursorLoader through the
 * LoaderManager; each cursor is scanned on a worker thread into albums (ImageBucket), which are
 * posted back to the main thread.
 */
public abstract class MediaLoader {
    public final Context context;
    public final LoaderManager loaderManager;
    public int loaderId;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /** Runs on the main thread when a scan is posted, before the callback. */
    public Completion completion = new Completion() {
        @Override
        public void onComplete(Object arg) {
        }
    };
    public Object completionArg;

    public MediaLoader(Context context, LoaderManager loaderManager) {
        this.context = context;
        this.loaderManager = loaderManager;
    }

    public abstract void load(int id, Bundle args, ResultCallback callback);

    /** Loads the rows of a MediaStore table, newest first, grouped into buckets by Callbacks. */
    protected final void loadTable(int id, Bundle args, ResultCallback callback, final android.net.Uri uri,
                                   final String[] projection, final String selection) {
        this.loaderId = id;
        this.loaderManager.initLoader(id, args, new Callbacks(context.getString(R.string.mp_recently), callback) {
            @Override
            public Loader<Cursor> onCreateLoader(int requestedId, Bundle bundle) {
                CursorLoader loader = new CursorLoader(context);
                loader.setProjection(projection);
                loader.setUri(uri);
                loader.setSelection(selection);
                loader.setSortOrder("date_added DESC");
                return loader;
            }
        });
    }

    public final void initLoader(int id, Bundle args, ResultCallback callback) {
        load(id, args, callback);
    }

    public final void initLoader(int id, Bundle args, final FolderListCallback callback) {
        load(id, args, new ResultCallback() {
            @Override
            public void onResults(ArrayList<ImageBucket> results) {
                callback.onFoldersLoaded(results);
            }
        });
    }

    public interface Completion {
        void onComplete(Object arg);
    }

    /**
     * Loader callbacks of one query. A null cursor drops the loader and reports null; otherwise
     * the cursor is grouped into albums on a new thread. The first album, named allBucketName,
     * holds every row.
     */
    public abstract class Callbacks implements LoaderManager.LoaderCallbacks<Cursor> {
        public final String allBucketName;
        public final ResultCallback callback;
        public final MediaLoader owner = MediaLoader.this;

        public Callbacks(String allBucketName, ResultCallback callback) {
            this.allBucketName = allBucketName;
            this.callback = callback;
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
            if (cursor == null) {
                loaderManager.destroyLoader(loaderId);
                if (callback != null) {
                    callback.onResults(null);
                }
            } else {
                new Thread(new MediaBucketLoader(this, cursor)).start();
            }
        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {
        }
    }

    /** Reads one cursor; column indexes are looked up once per name. */
    public abstract static class CursorTask implements Runnable {
        public final Cursor cursor;
        public final HashMap<String, Integer> columnCache = new HashMap<>();

        public CursorTask(Cursor cursor) {
            this.cursor = cursor;
        }

        public final int getColumn(String name) {
            Integer index = columnCache.get(name);
            if (index == null) {
                index = cursor.getColumnIndexOrThrow(name);
                columnCache.put(name, index);
            }
            return index;
        }

        public final long getLong(String name) {
            return cursor.getLong(getColumn(name));
        }

        public final String getString(String name) {
            return cursor.getString(getColumn(name));
        }
    }

    /** Hands the albums of a scan to the main thread. */
    public abstract static class ResultTask implements Runnable {
        public final ArrayList<ImageBucket> result;

        public ResultTask(ArrayList<ImageBucket> result) {
            this.result = result;
        }
    }
}
