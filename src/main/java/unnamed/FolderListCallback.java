package unnamed;

import java.util.ArrayList;

/**
 * Receives the photo folders (ImageBucket list) found by the picker's loader.
 */
public interface FolderListCallback {
    void onFoldersLoaded(ArrayList list);
}
