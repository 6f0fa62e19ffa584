/*
 * Passes every DataSource call through to upstream and adds the byte counts returned by successful
 * reads to bytesRead. open first records the spec's URI, then replaces it with the URI the
 * upstream reports once it has opened.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * A wrapper around {@link DataSource} that keeps track of the bytes that are read.
 */
public final class CountingDataSource implements DataSource {

  public final DataSource upstream;

  /**
   * Never reset, so it totals bytes over every open of this instance, not just the current one.
   */
  public long bytesRead;
  public Uri uri;

  public CountingDataSource(DataSource dataSource) {
	// getClass() throws NullPointerException for a null source before it is stored.
	dataSource.getClass();
	upstream = dataSource;
    uri = Uri.EMPTY;
    Collections.<String, List<String>>emptyMap();
  }

  @Override
  public void addTransferListener(FlowListener flowListener) {
    flowListener.getClass();
    upstream.addTransferListener(flowListener);
  }

  @Override
  public long open(DataSpec dataSpec) throws IOException {
    uri = dataSpec.uri;
    Collections.<String, List<String>>emptyMap();
    // If the upstream open throws, uri stays at the spec's URI set above.
    long length = upstream.open(dataSpec);
    Uri uri2 = getUri();
    // Throws NullPointerException if upstream reports no URI after opening, so uri is not set to
    // null here.
    uri2.getClass();
    uri = uri2;
    getResponseHeaders();
    return length;
  }

  @Override
  public int read(byte[] buffer, int offset, int length) throws IOException {
    int read = upstream.read(buffer, offset, length);
    // -1 marks end of input and is not added; a read of 0 adds nothing.
    if (read != -1) {
      bytesRead += read;
    }
    return read;
  }

  @Override
  public Map<String, List<String>> getResponseHeaders() {
    return upstream.getResponseHeaders();
  }

  @Override
  public Uri getUri() {
    return upstream.getUri();
  }

  @Override
  public void close() throws IOException {
    upstream.close();
  }
}
