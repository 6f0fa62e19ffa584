package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.loader.app.LoaderManager;


/**
 * Music of MediaStore, newest first, grouped by bucket (folder). Before Android Q the audio
 * table has no bucket columns, so the album stands in for the bucket there.
 */
public final class AudioLoader extends MediaLoader {
    public static final String[] PROJECTION = Build.VERSION.SDK_INT >= 29
            ? new String[]{"_id", "_data", "bucket_id", "bucket_display_name", "date_added", "_size", "duration"}
            : new String[]{"_id", "_data", "album_id AS bucket_id", "album AS bucket_display_name", "date_added", "_size", "duration"};

    public AudioLoader(Context context, LoaderManager loaderManager) {
        super(context, loaderManager);
    }

    @Override
    public final void load(int id, Bundle args, ResultCallback callback) {
        loadTable(id, args, callback, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, PROJECTION, "is_music != 0");
    }
}
