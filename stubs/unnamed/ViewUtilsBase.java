// Stand-in for androidx.transition's package-private ViewUtilsBase: the methods ViewUtilsImpl overrides.
package unnamed;

import android.graphics.Matrix;
import android.view.View;

/**
 * Every method is abstract here, whereas androidx's ViewUtilsBase supplies working
 * implementations.
 */
public abstract class ViewUtilsBase {
    public abstract void setLeftTopRightBottom(View view, int left, int top, int right, int bottom);

    public abstract void setTransitionVisibility(int visibility, View view);

    public abstract float getTransitionAlpha(View view);

    public abstract void setTransitionAlpha(View view, float alpha);

    public abstract void transformMatrixToGlobal(View view, Matrix matrix);

    public abstract void transformMatrixToLocal(View view, Matrix matrix);
}
