/*
 * Decides which folder entries the picker lists: hidden entries are dropped, regular files stay
 * only when their extension fits the owning loader's media type, and directories stay so the user
 * can navigate into them.
 */
package androidx.appcompat.mediapicker.activity;

import java.io.File;
import java.io.FileFilter;

public final class MediaFileFilter implements FileFilter {
    public final OptionPickerActivity.FileLoader owner;

    public MediaFileFilter(OptionPickerActivity.FileLoader owner) {
        this.owner = owner;
    }

    @Override
    public final boolean accept(File file) {
        if (file.isHidden()) {
            return false;
        }
        boolean allow;
        if (file.isFile()) {
            String name = file.getName();
            allow = OptionPickerActivity.FileLoader.matchesMediaType(owner.mediaType, name);
        } else {
            boolean directory = file.isDirectory();
            allow = directory;
        }
        return allow;
    }
}
