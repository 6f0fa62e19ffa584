/*
 * Sets the renderer's frameAvailable flag to true each time the surface texture reports a new
 * frame.
 */
package unnamed;

import android.graphics.SurfaceTexture;

public final class FrameSignalListener implements SurfaceTexture.OnFrameAvailableListener
{
	public final FrameRenderer renderer;

	public FrameSignalListener(FrameRenderer renderer)
	{
		this.renderer = renderer;
	}

	@Override
	public final void onFrameAvailable(SurfaceTexture surfaceTexture)
	{
		renderer.frameAvailable.set(true);
	}
}
