// Stand-in for Firebase Crashlytics (not served here), under the renamed name the code uses: FileStore, the folder marker files go in.
package unnamed;

import java.io.File;

public class FileDirectory {
    public final File directory;

    public FileDirectory(File directory) {
        this.directory = directory;
    }
}
