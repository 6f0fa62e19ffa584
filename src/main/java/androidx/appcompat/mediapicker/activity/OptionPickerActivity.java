/*
 * Lets the user browse device folders and pick one image, video or audio file, as chosen by the
 * MEDIA_TYPES extra (1, 2 or 3). The current folder and its upper boundary sit in static fields
 * that both the activity and its background loader read, so each navigation step sets currentDir
 * first and then calls reloadFiles. The loader lists the folder through the media filter and sorts
 * it newest first, and onLoadFinished refills the adapter. Picking a matching file shows an ad,
 * and ResultCallback returns the file once the ad is dismissed.
 */
package androidx.appcompat.mediapicker.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.CleverAdActivity;
import androidx.appcompat.mad.widget.FrameAdLayout;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.AsyncTaskLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AdSettings;
import com.video.editor.photoslideshow.music.videoshow.R;
import unnamed.FileListAdapter;
import unnamed.ImageLoader;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.RequestManager;
import unnamed.RecyclerAdapterBase;
import unnamed.StorageUtils;
import unnamed.ViewIds;

public class OptionPickerActivity extends CleverAdActivity implements View.OnClickListener, RecyclerAdapterBase.OnItemActionListener, LoaderManager.LoaderCallbacks<ArrayList<File>> {
    public static final List<String> AUDIO_EXTENSIONS = Arrays.asList(".mp3", ".flac", ".aac", ".wav", ".m4a", ".ogg", ".oga", ".3gp", ".wma");
    public static final List<String> VIDEO_EXTENSIONS = Arrays.asList(".mp4", ".flv", ".avi", ".wmv", ".mkv", ".mov", ".mpg", ".mpeg", ".ogv");
    public static final List<String> IMAGE_EXTENSIONS = Arrays.asList(".jpeg", ".png", ".jpg");
    /**
     * Parent path of the start folder, set in onCreate; a folder whose parent equals it is the
     * start folder itself, the highest level the user can reach.
     */
    public static String rootPath;
    public static File currentDir;
    public TextView titleView;
    public FileListAdapter adapter;
    public int mediaType;

    /**
     * True only when currentDir is the start folder. Example: start folder /s/m gives rootPath /s;
     * at /s/m the parent is /s, so true, while at /s/m/Pictures the parent /s/m differs, so false.
     * Either field being null gives false.
     */
    public static boolean isAtRootDirectory() {
        if (currentDir != null && rootPath != null) {
            String parent = currentDir.getParent();
            return !TextUtils.isEmpty(parent) && parent.equals(rootPath);
        }
        return false;
    }

    @Override
    public final void onLoadFinished(Loader<ArrayList<File>> loader, ArrayList<File> data) {
        // Null or empty data leaves the previous list and title on screen; below the start folder
        // the loader always adds the up entry, so the list is never empty there.
        if ((data != null ? data.size() : 0) > 0 && adapter != null) {
            try {
                adapter.clear(true);
                adapter.addAll(data, true);
                if (currentDir != null) {
                    titleView.setText(currentDir.getPath());
                }
            } catch (Throwable ignored) {
            }
        }
    }

    @Override
    public final void onLoaderReset(Loader<ArrayList<File>> loader) {
    }

    public final void onPositionChanged(int position) {
    }

    public final void onSelectionCleared() {
    }

    @Override
    public final void onItemClick(int position, View view) {
        boolean reload = false;
        File file = adapter.getItem(position);
        if (file != null) {
            String name = file.getName();
            // Anything that is not a file of the picked type, such as a folder or the up entry, is
            // treated as a place to navigate to.
            if (!FileLoader.matchesMediaType(mediaType, name)) {
                // the first entry stands for the current folder and leads one level up
                if (position == 0 && !isAtRootDirectory()) {
                    currentDir = file.getParentFile();
                } else {
                    // Also reached for position 0 at the start folder, where no up entry exists
                    // and the first item is a real child folder.
                    currentDir = file;
                }
                reload = true;
            } else {
                returnFile(file);
            }
        }
        if (reload) {
            reloadFiles();
        }
    }

    public void returnFile(File file) {
        // The file is handed to ResultCallback, which returns it when the ad is dismissed; this
        // method itself sets no result.
        showAd(new ResultCallback(this, file), isWithinLimit(100, 5));
    }

    @Override
    public final Loader<ArrayList<File>> onCreateLoader(int id, Bundle args) {
        return new FileLoader(getApplicationContext(), mediaType);
    }

    public void setupAd(FrameAdLayout container) {
        if (container != null) {
            AdSettings.showNativeAd(this, container.getTemplateView(), true, null, null);
            requestAd(container.getMonetizeView());
        }
    }

    /**
     * The first call creates loader 32; later calls restart it so a fresh load runs against the
     * newly set currentDir instead of redelivering the old result.
     */
    public final void reloadFiles() {
        LoaderManager loaderManager = LoaderManager.getInstance(this);
        if (loaderManager.getLoader(32) == null) {
            loaderManager.initLoader(32, null, this);
        } else {
            loaderManager.restartLoader(32, null, this);
        }
    }

    @Override
    public final void onBackPressed() {
        // Below the start folder, back moves one level up instead of leaving; at the start folder
        // it falls through to the default back behaviour.
        if (!isAtRootDirectory()) {
            if (currentDir != null) {
                currentDir = currentDir.getParentFile();
                reloadFiles();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.mp_back) {
            onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Bundle bundle = intent != null ? intent.getExtras() : null;
        mediaType = bundle != null ? bundle.getInt("MEDIA_TYPES", 0) : 0;
        // Any type other than 1, 2 or 3, including a missing extra read as 0, closes the picker
        // before any view is built.
        if (mediaType <= 0 || mediaType > 3) {
            finish();
            return;
        }
        setContentView(R.layout.mp_activity_option_picker);
        titleView = findViewById(ViewIds.mp_title);
        findViewById(ViewIds.mp_back).setOnClickListener(this);
        RecyclerView recyclerView = findViewById(ViewIds.mp_recycler_listView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        RequestManager requestManager = ImageLoader.from(getApplicationContext());
        RequestOptions requestOptions;
        // Each type gets its own icon as placeholder, error and fallback image; lock() freezes the
        // options so every row can share them.
        if (mediaType == 3) {
            requestOptions = new RequestOptions().placeholder(R.drawable.mp_ic_music_note_black_24dp).error(R.drawable.mp_ic_music_note_black_24dp).fallback(R.drawable.mp_ic_music_note_black_24dp).centerCrop().skipMemoryCache(true).lock();
        } else if (mediaType == 2) {
            requestOptions = new RequestOptions().placeholder(R.drawable.mp_ic_movie_black_24dp).error(R.drawable.mp_ic_movie_black_24dp).fallback(R.drawable.mp_ic_movie_black_24dp).centerCrop().skipMemoryCache(true).lock();
        } else {
            requestOptions = new RequestOptions().placeholder(R.drawable.mp_ic_photo_size_select_actual_black_24dp).error(R.drawable.mp_ic_photo_size_select_actual_black_24dp).fallback(R.drawable.mp_ic_photo_size_select_actual_black_24dp).centerCrop().skipMemoryCache(true).lock();
        }
        adapter = new FileListAdapter(this, requestManager, requestOptions, mediaType) {
        };
        adapter.setSelectable(false);
        adapter.listener = this;
        recyclerView.setItemAnimator(null);
        recyclerView.setAdapter(adapter);

        // The start folder fixes rootPath for the whole session, which bounds both back navigation
        // and the up entry.
        currentDir = StorageUtils.getStartDirectory(this, "");
        rootPath = currentDir.getParent();
        if (currentDir != null) {
            titleView.setText(currentDir.getPath());
        }
        reloadFiles();
        setupAd(findViewById(ViewIds.mp_ad_container));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The statics outlive the activity, so they are cleared here and the loader is destroyed,
        // leaving no stale folder for the next launch.
        rootPath = null;
        currentDir = null;
        LoaderManager.getInstance(this).destroyLoader(32);
    }

    public static final class FileLoader extends AsyncTaskLoader<ArrayList<File>> {
        /**
         * Listings keyed by folder path; only non-empty lists are stored and only non-empty hits
         * are used, so an empty entry never stands in for a load.
         */
        public ConcurrentHashMap cache = new ConcurrentHashMap();
        public int mediaType;

        public FileLoader(Context context, int mediaType) {
            super(context);
            this.mediaType = mediaType;
        }

        @Override
        public final void onStartLoading() {
            // A cached list is delivered at once; otherwise forceLoad runs loadInBackground on a
            // worker thread. With either static null, null is delivered and the screen stays as it
            // is.
            if (currentDir != null && rootPath != null) {
                ArrayList<File> fileList = (ArrayList<File>) cache.get(currentDir.getAbsolutePath());
                if (fileList != null && !fileList.isEmpty()) {
                    deliverResult(fileList);
                } else {
                    forceLoad();
                }
            } else {
                deliverResult(null);
            }
        }

        @Override
        public final ArrayList<File> loadInBackground() {
            File[] files = currentDir.listFiles(new MediaFileFilter(this));
            ArrayList<File> fileList = null;
            if (files != null && files.length > 0) {
                fileList = new ArrayList<>(Arrays.asList(files));
            }
            if (fileList == null) {
                fileList = new ArrayList<>();
            }
            // Sorting happens before the up entry is inserted, so that entry stays at index 0
            // whatever its date.
            Collections.sort(fileList, new LastModifiedComparator());
            if (!currentDir.getParent().equals(rootPath)) {
                fileList.add(0, currentDir);
            }
            if (!fileList.isEmpty()) {
                cache.put(currentDir.getPath(), fileList);
            }
            return fileList;
        }

        /**
         * Lower-cases the name and tests it against the type's extension list: Clip.MP4 with type
         * 2 becomes clip.mp4, ends with .mp4 and matches. A null name or a type outside 1 to 3
         * gives false.
         */
        public static boolean matchesMediaType(int mediaType, String filename) {
            if (filename != null) {
                filename = filename.toLowerCase();
                List<String> mediaExtensions = null;
                switch (mediaType) {
                    case 1:
                        mediaExtensions = IMAGE_EXTENSIONS;
                        break;
                    case 2:
                        mediaExtensions = VIDEO_EXTENSIONS;
                        break;
                    case 3:
                        mediaExtensions = AUDIO_EXTENSIONS;
                        break;
                }
                if (mediaExtensions != null) {
                    for (String extension : mediaExtensions) {
                        if (filename.endsWith(extension)) {
                            return true;
                        }
                    }
                }
            }
            return false;
        }
    }
}
