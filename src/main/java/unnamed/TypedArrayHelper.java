/*
 * Reads drawables, color lists and dimensions from styled attributes. Resource ids are resolved
 * through AppCompat-aware loaders first. The TypedArray's own getter is the fallback when the
 * attribute has no resource id or the loader returns null.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.TintTypedArray;

public final class TypedArrayHelper {

  public static Drawable getDrawable(Context context, TypedArray a, int index) {
    if (a.hasValue(index)) {
      // An id of 0 means the attribute holds an inline value rather than a resource, so only the
      // fallback can read it.
      int resourceId = a.getResourceId(index, 0);
      if (resourceId != 0) {
        Drawable drawable = AppCompatResources.getDrawable(context, resourceId);
        if (drawable != null) {
          return drawable;
        }
      }
    }
    return a.getDrawable(index);
  }

  public static ColorStateList getColorStateList(
          Context context, TypedArray attrs, int index) {
    if (attrs.hasValue(index)) {
      // Same order as getDrawable: ColorResources first, then the array's own color list when it
      // yields nothing.
      int resourceId = attrs.getResourceId(index, 0);
      if (resourceId != 0) {
        ColorStateList value = ColorResources.getColorStateList(resourceId, context);
        if (value != null) {
          return value;
        }
      }
    }

    return attrs.getColorStateList(index);
  }

  public static ColorStateList getTintColorStateList(
          Context context, TintTypedArray a, int index) {
    if (a.hasValue(index)) {
      int id = a.getResourceId(index, 0);
      if (id != 0) {
        ColorStateList color = ColorResources.getColorStateList(id, context);
        if (color != null) {
          return color;
        }
      }
    }
    return a.getColorStateList(index);
  }

  public static boolean isLargeFontScale(Context context) {
    // The threshold is inclusive: a scale of 1.3 counts as large, and 1.15 does not.
    return context.getResources().getConfiguration().fontScale >= 1.3f;
  }

  public static int getDimensionPixelSize(Context context, TypedArray a, int index, int defaultValue) {
    TypedValue value = new TypedValue();
    // A theme attribute reference such as ?attr/... is resolved against the context's theme, and
    // the temporary TypedArray is recycled before returning.
    if (a.getValue(index, value) && value.type == TypedValue.TYPE_ATTRIBUTE) {
      TypedArray attribA = context.getTheme().obtainStyledAttributes(new int[] {value.data});
      int dimensionPixelSize = attribA.getDimensionPixelSize(0, defaultValue);
      attribA.recycle();
      return dimensionPixelSize;
    }
    // Plain dimensions and direct references are read as they are, with defaultValue when the
    // attribute is unset.
    return a.getDimensionPixelSize(index, defaultValue);
  }
}
