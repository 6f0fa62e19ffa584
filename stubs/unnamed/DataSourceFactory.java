// Stand-in for ExoPlayer 2 (not served here), under the renamed name the code uses: DefaultDataSourceFactory (second renamed form); media is read through the context.
package unnamed;

import android.content.Context;

public final class DataSourceFactory {
    public final Context context;

    public DataSourceFactory(Context context) {
        this.context = context;
    }
}
