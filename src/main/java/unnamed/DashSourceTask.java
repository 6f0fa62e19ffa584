/*
 * Runnable that, when run, calls source.A() when mode is 0 and source.z(false) for any other mode.
 */
package unnamed;

import com.google.android.exoplayer2.source.dash.DashMediaSource;

public final class DashSourceTask implements Runnable {
  public final DashMediaSource source;
  public final int mode;

  public DashSourceTask(DashMediaSource source, int mode) {
    this.mode = mode;
    this.source = source;
  }

  @Override
  public final void run() {
    switch (mode) {
      case 0:
        source.A();
        break;
      default:
        source.z(false);
    }
  }
}
