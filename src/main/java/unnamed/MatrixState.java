/*
 * Holds model and view matrices, an ObjectPool of float arrays and a dirty flag.
 */
package unnamed;

import android.opengl.Matrix;

public final class MatrixState {
    public final float[] modelMatrix = new float[16];
    public final float[] viewMatrix = new float[16];
    public final ObjectPool<float[]> matrixStack = new ObjectPool<float[]>();
    public boolean dirty;

    /**
     * Uses only source[8] and source[10], normalized: 3 and 4 give dest[0] = dest[10] = 0.8,
     * dest[2] = 0.6, dest[8] = -0.6; both zero gives NaN.
     */
    public static void computeRotationMatrix(float[] dest, float[] source) {
        Matrix.setIdentityM(dest, 0);
        final float x = source[8];
        final float y = source[10];
        final float xy = (float)Math.sqrt(x*x + y*y);

        dest[0] = y/xy;
        dest[2] = x/xy;
        dest[8] = -x/xy;
        dest[10] = y/xy;
    }
}
