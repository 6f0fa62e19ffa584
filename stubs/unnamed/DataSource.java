// Stand-in for ExoPlayer 2's upstream DataSource (not served here), under the renamed name the code uses: the members CountingDataSource uses.
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.util.List;
import java.util.Map;

public interface DataSource {
    void addTransferListener(FlowListener listener);

    long open(DataSpec dataSpec) throws IOException;

    int read(byte[] buffer, int offset, int length) throws IOException;

    Map<String, List<String>> getResponseHeaders();

    Uri getUri();

    void close() throws IOException;
}
