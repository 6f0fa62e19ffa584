/*
 * Runs MediaLoader's shared loadTable over MediaStore's external image table, with PROJECTION and
 * a null final argument.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.loader.app.LoaderManager;


/**
 * Photos of MediaStore, newest first, grouped by bucket (folder).
 */
public final class PhotoLoader extends MediaLoader {
    /**
     * Columns read for each image: row id, file path, bucket id and name, date added and size.
     */
    public static final String[] PROJECTION = {"_id", "_data", "bucket_id", "bucket_display_name", "date_added", "_size"};

    public PhotoLoader(Context context, LoaderManager loaderManager) {
        super(context, loaderManager);
    }

    @Override
    public final void load(int id, Bundle args, ResultCallback callback) {
        loadTable(id, args, callback, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION, null);
    }
}
