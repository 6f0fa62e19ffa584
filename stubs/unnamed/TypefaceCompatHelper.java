// Stand-in for androidx.core's TypefaceCompat implementation holder as FontLoader names it: builds the typeface through the public TypefaceCompat.
package unnamed;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.graphics.TypefaceCompat;
import androidx.core.provider.FontsContractCompat;

public final class TypefaceCompatHelper {
    private TypefaceCompatHelper() {}

    public static final Impl impl = new Impl();

    public static final class Impl {
        public Typeface createFromFonts(Context context, FontEntry[] fonts, int style) {
            FontsContractCompat.FontInfo[] infos = new FontsContractCompat.FontInfo[fonts.length];
            for (int i = 0; i < fonts.length; i++) infos[i] = fonts[i].info;
            return TypefaceCompat.createFromFontInfo(context, null, infos, style);
        }
    }
}
