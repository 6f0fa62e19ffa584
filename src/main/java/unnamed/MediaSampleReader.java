/*
 * Holds per-track state for a TrackSink. That state is a queue of PendingSample records, each
 * pairing a sample size with a time in microseconds, plus an 8-byte scratch buffer, a
 * TimestampHolder, and fields for pending bytes, pending time and flags. The constructor allocates
 * the buffer, queue and holder, and the other fields start at zero or null.
 */
package unnamed;

import java.util.ArrayDeque;

public final class MediaSampleReader implements TrackSink {
  public static final class PendingSample {

    public final int size;
    public final long timeUs;

    public PendingSample(int size, long timeUs) {
      this.size = size;
      this.timeUs = timeUs;
    }
  }

  public final byte[] scratchBytes;
  public final ArrayDeque<PendingSample> pendingSamples;
  public final TimestampHolder timestampHolder;

  public PayloadReader payloadReader;
  public int pendingBytes;
  public long pendingTimeUs;
  public int flags;

  public MediaSampleReader() {
    scratchBytes = new byte[8];
    pendingSamples = new ArrayDeque<>();
    timestampHolder = new TimestampHolder();
  }

}
