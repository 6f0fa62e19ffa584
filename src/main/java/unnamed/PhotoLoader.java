package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.video.editor.photoslideshow.music.videoshow.R;

/**
 * Photos of MediaStore, newest first, grouped by bucket (folder).
 */
public final class PhotoLoader extends MediaLoader {
    public static final String[] PROJECTION = {"_id", "_data", "bucket_id", "bucket_display_name", "date_added", "_size"};

    public PhotoLoader(Context context, LoaderManager loaderManager) {
        super(context, loaderManager);
    }

    @Override
    public final void load(int id, Bundle args, ResultCallback callback) {
        this.loaderId = id;
        this.loaderManager.initLoader(id, args, new Callbacks(context.getString(R.string.mp_recently), callback) {
            @Override
            public Loader<android.database.Cursor> onCreateLoader(int requestedId, Bundle bundle) {
                CursorLoader loader = new CursorLoader(context);
                loader.setProjection(PROJECTION);
                loader.setUri(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                loader.setSortOrder("date_added DESC");
                return loader;
            }
        });
    }
}
