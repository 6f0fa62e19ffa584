package unnamed;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;

/**
 * A layer that draws nothing and reports empty bounds: getBounds lets BaseLayer run first, then
 * overwrites the rectangle with all zeros, and drawLayer leaves the canvas untouched.
 */
public final class ZeroBoundsLayer extends BaseLayer {
    public ZeroBoundsLayer(LayerHost host, LayerModel model) {
        super(host, model);
    }

    @Override // unnamed.BaseLayer
    public final void getBounds(RectF rectF, Matrix matrix, boolean applyParents) {
        super.getBounds(rectF, matrix, applyParents);
        rectF.set(0.0f, 0.0f, 0.0f, 0.0f);
    }

    @Override // unnamed.BaseLayer
    public final void drawLayer(Canvas canvas, Matrix matrix, int parentAlpha) {
    }
}
