package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

/** Colours, colour lists, drawables and permission state, through AndroidX compat loaders. */
public final class ColorResources {

    /** Guards drawable loads made through {@link #loader}. */
    public static final Object lock = new Object();
    public static final DrawableLoader loader = new DrawableLoader();

    private ColorResources() {
    }

    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static int checkSelfPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission);
    }

    public static ColorStateList getColorStateList(int colorRes, Context context) {
        return AppCompatResources.getColorStateList(context, colorRes);
    }

    /** The colour a theme attribute points to, or 0 when the theme does not set it. */
    public static int resolveColor(Context context, int attr) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return 0;
        }
        if (value.resourceId != 0) {
            return ContextCompat.getColor(context, value.resourceId);
        }
        return value.data;
    }

    /** Loads drawables (vector ones included) with AppCompat's resource loader. */
    public static final class DrawableLoader {

        public Drawable load(Context context, int drawableRes) {
            synchronized (lock) {
                return AppCompatResources.getDrawable(context, drawableRes);
            }
        }

        public static Drawable getDrawable(Context context, int drawableRes) {
            return loader.load(context, drawableRes);
        }
    }
}
