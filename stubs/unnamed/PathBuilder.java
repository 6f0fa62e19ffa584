// Stand-in for a shape path builder (Material-style, under the renamed name the code uses): the default edge draws a straight line with it.
package unnamed;

import android.graphics.Path;

public class PathBuilder {
    public final Path path = new Path();

    public void lineTo(float x, float y) {
        path.lineTo(x, y);
    }
}
