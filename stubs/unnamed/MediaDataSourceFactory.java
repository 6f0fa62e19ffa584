// Stand-in for ExoPlayer 2 (not served here), under the renamed name the code uses: DefaultDataSourceFactory; media is read through the context (file, content and http URIs).
package unnamed;

import android.content.Context;

public final class MediaDataSourceFactory {
    public final Context context;

    public MediaDataSourceFactory(Context context) {
        this.context = context;
    }
}
