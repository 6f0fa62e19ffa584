// Stand-in for Firebase in-app-messaging's proto file storage client (not served here): the constructor StoreFactory calls and the fields its readers use.
package unnamed;

import android.content.Context;

public class FileCacheStore {
    public final Context context;
    public final String fileName;

    public FileCacheStore(Context context, String fileName) {
        this.context = context;
        this.fileName = fileName;
    }
}
