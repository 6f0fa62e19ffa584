package unnamed;

public final class TimelineRefreshListener implements com.google.android.exoplayer2.source.i.b {

  public final com.google.android.exoplayer2.source.c source;
  public final Object owner;

  public TimelineRefreshListener(com.google.android.exoplayer2.source.c source, Object owner) {
    this.source = source;
    this.owner = owner;
  }

  /**
   * Forwards each timeline change to source along with the owner given at construction.
   */
  @Override
  public final void a(com.google.android.exoplayer2.source.i mediaSource, MediaTimeline timeline) {
    source.y(owner, mediaSource, timeline);
  }
}
