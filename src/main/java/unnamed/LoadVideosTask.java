/*
 * Scans one folder on whatever thread runs it. It keeps non-empty files ending in .mp4 in any
 * case, newest modification time first, and posts the list through the view model's LiveData;
 * postValue may be called off the main thread.
 */
package unnamed;

import com.jalvomex.editor.slideshow.viewmodel.MainViewModel;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Lists the saved videos (.mp4) of a folder, newest first, and posts them to the view model.
 */
public final class LoadVideosTask implements Runnable {
    public final MainViewModel viewModel;
    public final String dirPath;

    public LoadVideosTask(MainViewModel viewModel, String dirPath) {
        this.viewModel = viewModel;
        this.dirPath = dirPath;
    }

    @Override
    public void run() {
        ArrayList<VideoItem> items = new ArrayList<>();
        // A null path, a missing folder or an unreadable one all give null files, and an empty
        // list is still posted.
        File[] files = dirPath != null ? new File(dirPath).listFiles() : null;
        if (files != null) {
            // Sorting before filtering keeps the newest-first order in the result.
            Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            for (File file : files) {
                if (file.isFile() && file.getName().toLowerCase().endsWith(".mp4") && file.length() > 0) {
                    items.add(new VideoItem(file));
                }
            }
        }
        // With no LiveData nothing is posted and the scan result is dropped.
        if (viewModel.liveItems != null) {
            viewModel.liveItems.postValue(items);
        }
    }
}
