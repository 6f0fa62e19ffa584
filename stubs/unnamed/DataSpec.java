// Stand-in for ExoPlayer 2's DataSpec (not served here), under the renamed name the code uses: the uri CountingDataSource reads.
package unnamed;

import android.net.Uri;

public class DataSpec {
    public final Uri uri;

    public DataSpec(Uri uri) {
        this.uri = uri;
    }
}
