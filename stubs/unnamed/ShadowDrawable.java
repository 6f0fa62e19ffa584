// Stand-in for Material Components' MaterialShapeDrawable (the served material 1.0.0 has no such shadow state): corner radius and the parent elevation its shadow follows.
package unnamed;

import android.graphics.drawable.GradientDrawable;

public class ShadowDrawable extends GradientDrawable {
    public final State state = new State();

    public void updateShadow() {
        invalidateSelf();
    }

    public static final class State {
        public ShadowConfig shadowConfig;
        public float parentElevation;
    }

    public static final class ShadowConfig {
        public boolean enabled;
    }
}
