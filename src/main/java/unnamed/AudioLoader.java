package unnamed;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.video.editor.photoslideshow.music.videoshow.R;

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
        this.loaderId = id;
        this.loaderManager.initLoader(id, args, new Callbacks(context.getString(R.string.mp_recently), callback) {
            @Override
            public Loader<android.database.Cursor> onCreateLoader(int requestedId, Bundle bundle) {
                CursorLoader loader = new CursorLoader(context);
                loader.setProjection(PROJECTION);
                loader.setUri(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI);
                loader.setSelection("is_music != 0");
                loader.setSortOrder("date_added DESC");
                return loader;
            }
        });
    }
}
