/*
 * Builds a Typeface from one font family by calling Typeface's non-public
 * createFromFamiliesWithDefault through reflection. obtainCreateFromFamiliesWithDefaultMethod
 * looks that method up for the family class and makes it accessible. createFromFamiliesWithDefault
 * then wraps the family in a one-element array and invokes the inherited method handle.
 */
package unnamed;

import android.graphics.Typeface;

import androidx.core.graphics.TypefaceCompatApi26Impl;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveTypefaceLoader
extends TypefaceCompatApi26Impl {
    public ReflectiveTypefaceLoader() {
    }

    @Override
    public final Typeface createFromFamiliesWithDefault(Object family) {
        try {
            // The method takes an array of families, so the single family goes into a new
            // one-element array of the inherited mFontFamily class.
            Object families = Array.newInstance(mFontFamily, 1);
            Array.set(families, 0, family);
            // Static call, hence the null receiver; the fallback family is sans-serif and both int
            // arguments are -1.
            return (Typeface) mCreateFromFamiliesWithDefault.invoke(null, families, "sans-serif", -1, -1);
        }
        catch (InvocationTargetException | IllegalAccessException exception) {
            // Reflection failures are rethrown unchecked, so callers see a RuntimeException
            // instead of a null typeface.
            throw new RuntimeException(exception);
        }
    }

    @Override
    public final Method obtainCreateFromFamiliesWithDefaultMethod(Class<?> familyClass) throws NoSuchMethodException {
        Object familyArray = Array.newInstance(familyClass, 1);
        Class<?>[] parameterTypes = new Class[4];
        parameterTypes[0] = familyArray.getClass();
        parameterTypes[1] = String.class;
        // The last two parameters are both primitive int, matching the two -1 values passed when
        // the method is invoked.
        parameterTypes[3] = parameterTypes[2] = Integer.TYPE;
        Method method = Typeface.class.getDeclaredMethod("createFromFamiliesWithDefault", parameterTypes);
        method.setAccessible(true);
        return method;
    }
}
