/*
 * Registers a Glide loader that turns a MediaFile into an InputStream of cover art for mp3
 * entries. The factory builds a loader, the loader decides whether a model applies and creates a
 * fetcher, and the fetcher reads the embedded picture or falls back to an image file in the same
 * folder. The fetcher keeps the stream it hands to Glide so that cleanup can close it after
 * decoding.
 */
package androidx.appcompat.mediapicker.glide;

import android.content.ContentUris;
import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Priority;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.module.AppGlideModule;
import com.bumptech.glide.signature.ObjectKey;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

import unnamed.MediaFile;

@GlideModule
public class MediaGlideModule extends AppGlideModule {
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // prepend puts this loader ahead of any other MediaFile-to-InputStream loader, so it is
        // asked first; models it rejects in handles go on to the other registered loaders.
        registry.prepend(MediaFile.class, InputStream.class, new AlbumCoverLoaderFactory(context));
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // Glide's default options are kept.
    }

    @Override
    public boolean isManifestParsingEnabled() {
        // No legacy GlideModule is declared in the manifest, so it is not read.
        return false;
    }

    public static final class AlbumCoverLoaderFactory implements ModelLoaderFactory<MediaFile, InputStream> {
        public final Context context;

        public AlbumCoverLoaderFactory(Context context) {
            this.context = context;
        }

        @Override
        public ModelLoader<MediaFile, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new AlbumCoverLoader(context);
        }

        @Override
        public void teardown() {
            // nothing to tear down.
        }
    }

    public static final class AlbumCoverLoader implements ModelLoader<MediaFile, InputStream> {
        public final Context context;
        public final List<String> supportedExtensions;

        public AlbumCoverLoader(Context context) {
            this.context = context;
            // The match is a case-sensitive suffix test, so "a.mp3" is handled but "a.MP3" is not.
            this.supportedExtensions = Collections.singletonList("mp3");
        }

        @Override
        public boolean handles(final MediaFile model) {
            // An empty or null path is rejected before the suffix loop, so the fetcher never runs
            // for a model without a path.
            if (!TextUtils.isEmpty(model.path)) {
                for (String extension : supportedExtensions) {
                    if (model.path.endsWith(extension)) {
                        return true;
                    }
                }
            }
            return false;
        }

        @Override
        public LoadData<InputStream> buildLoadData(MediaFile model, int width, int height, Options options) {
            // The cache key is the path alone, so requests of any width or height for the same
            // path share one cached source, and two MediaFile objects with equal paths count as
            // the same source.
            return new LoadData<>(new ObjectKey(model.path), new AlbumCoverFetcher(context, model));
        }

    }

    public static final class AlbumCoverFetcher implements DataFetcher<InputStream> {
        public final Context context;
        public final MediaFile model;
        /**
         * The names are tried in array order and the first file that exists wins, so "cover.jpg"
         * beats "Folder.jpg" when both are present.
         */
        public final String[] coverFileNames = new String[]{
                "cover.jpg",
                "album.jpg",
                "folder.jpg",
                "Cover.jpg",
                "Album.jpg",
                "AlbumArtSmall.jpg",
                "Folder.jpg"
        };
        /**
         * Holds whichever stream was passed to the callback so that cleanup can close it; it stays
         * null when no art was found.
         */
        public InputStream currentStream;

        public AlbumCoverFetcher(Context context, MediaFile model) {
            this.context = context;
            this.model = model;
        }

        @Override
        public void loadData(Priority priority, DataFetcher.DataCallback<? super InputStream> callback) {
            MediaMetadataRetriever media = null;
            try {
                media = new MediaMetadataRetriever();
                // From Android Q on, the audio is opened through its MediaStore content URI built
                // from model.id; older versions read model.path directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    Uri uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, model.id);
                    media.setDataSource(context, uri);
                } else {
                    media.setDataSource(model.path);
                }
                byte[] art = media.getEmbeddedPicture();
                // With no embedded picture, the folder holding the audio file is searched for one
                // of the cover names.
                if (art == null) {
                    File parent = new File(model.path).getParentFile();
                    FileInputStream fileInputStream = null;
                    for (String coverFileName : coverFileNames) {
                        File file = new File(parent, coverFileName);
                        if (file.exists()) {
                            fileInputStream = new FileInputStream(file);
                            break;
                        }
                    }
                    // Storing the stream before the callback lets cleanup close it even if
                    // decoding fails after onDataReady.
                    currentStream = fileInputStream;
                    if (fileInputStream != null) {
                        callback.onDataReady(currentStream);
                    } else {
                        callback.onLoadFailed(new FileNotFoundException("not cover art for audio"));
                    }
                } else {
                    currentStream = new ByteArrayInputStream(art);
                    callback.onDataReady(currentStream);
                }
            } catch (Throwable e) {
                // Any failure, including an unreadable source or a missing file, is reported as a
                // load failure that carries only the original message.
                callback.onLoadFailed(new Exception(e.getMessage()));
            } finally {
                // The retriever is released on every path, and a failure while releasing is
                // discarded so that it cannot override the result already sent to the callback.
                try {
                    if (media != null) {
                        media.release();
                    }
                } catch (Throwable ex) {
                    // ignore exp
                }
            }
        }

        @Override
        public DataSource getDataSource() {
            return DataSource.LOCAL;
        }

        @Override
        public void cleanup() {
            // Called by Glide once it is done with the data; closing errors are discarded.
            try {
                if (currentStream != null) {
                    currentStream.close();
                }
            } catch (Throwable ex) {
                // ignore exp
            }
        }

        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @Override
        public void cancel() {
            // currently does not allow cancel.
        }
    }
}
