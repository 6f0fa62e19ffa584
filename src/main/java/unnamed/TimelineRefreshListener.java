/*
 * Forwards a child source's timeline refresh to the ExoPlayer composite source that owns it. The
 * refresh is tagged with owner so the composite can tell which child changed.
 */
package unnamed;

public final class TimelineRefreshListener implements com.google.android.exoplayer2.source.MediaSource.MediaSourceCaller {

  public final com.google.android.exoplayer2.source.CompositeMediaSource source;
  public final Object owner;

  public TimelineRefreshListener(com.google.android.exoplayer2.source.CompositeMediaSource source, Object owner) {
    this.source = source;
    this.owner = owner;
  }

  @Override
  public final void onSourceInfoRefreshed(com.google.android.exoplayer2.source.MediaSource mediaSource, MediaTimeline timeline) {
    // owner is passed through untouched as the child's key.
    source.onChildSourceInfoRefreshed(owner, mediaSource, timeline);
  }
}
