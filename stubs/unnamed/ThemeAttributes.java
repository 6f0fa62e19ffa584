// Stand-in for Material Components' MaterialAttributes (not in the served material 1.0.0): theme attribute look-ups.
package unnamed;

import android.content.Context;
import android.util.TypedValue;

public final class ThemeAttributes {
    private ThemeAttributes() {
    }

    public static TypedValue resolve(int attr, Context context) {
        TypedValue value = new TypedValue();
        return context.getTheme().resolveAttribute(attr, value, true) ? value : null;
    }

    public static int resolveOrThrow(Context context, int attr, String component) {
        TypedValue value = resolve(attr, context);
        if (value == null) {
            // The message carries the attribute's numeric id, where Material's own message names
            // the resource.
            throw new IllegalArgumentException(component + " requires a value for the attribute " + attr + " in its theme.");
        }
        return value.data;
    }
}
