// Stand-in for Lottie's package-private BaseLayer: the constructor and methods ZeroBoundsLayer uses.
package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

public abstract class BaseLayer {
    public final LayerHost host;
    public final LayerModel model;

    public BaseLayer(LayerHost host, LayerModel model) {
        this.host = host;
        this.model = model;
    }

    public void getBounds(RectF outBounds, Matrix parentMatrix, boolean applyParents) {
        outBounds.set(0f, 0f, 0f, 0f);
    }

    /**
     * Unlike Lottie's layer, nothing here transforms, masks or calls drawLayer.
     */
    public abstract void drawLayer(Canvas canvas, Matrix parentMatrix, int parentAlpha);
}
