package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import androidx.core.content.res.FontResourcesParserCompat;
import androidx.core.provider.FontsContractCompat.FontInfo;

import java.io.File;
import java.io.InputStream;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Turns font sources into Typeface objects by writing them to a temporary file and loading that
 * file, and picks the closest font from a set by weight and italic flag. createFromResource and
 * createFromInputStream share one pattern: create a temp file, fill it, load it, then delete the
 * file in finally. A null temp file, a failed write or a RuntimeException each give null.
 */
public class TypefaceCompatBase {

    public TypefaceCompatBase() {
        new ConcurrentHashMap<>();
    }

    public interface FontAttributes<T> {
        int getWeight(T font);

        boolean isItalic(T font);
    }

    public Typeface createFromFontInfo(Context context, FontInfo[] fonts, int style) {
        throw null;
    }

    public Typeface createFromFontEntry(Context context, FontResourcesParserCompat.FontFamilyFilesResourceEntry fontInfo, Resources resources, int style) {
        throw null;
    }

    public Typeface createFromResource(Context context, Resources resources, int resourceId, String path, int style) {
        File fileCreateTempFontFile = FontFileUtils.createTempFontFile(context);
        if (fileCreateTempFontFile == null) {
            return null;
        }
        try {
            if (!FontFileUtils.writeRawResourceToFile(fileCreateTempFontFile, resources, resourceId)) {
                return null;
            }
            Typeface typefaceCreateFromFile = Typeface.createFromFile(fileCreateTempFontFile.getPath());
            return typefaceCreateFromFile;
        } catch (RuntimeException e) {
            return null;
        } finally {
            // The temp file is deleted on every exit after its creation, including the early
            // return and the caught exception. The returned Typeface is built before the delete
            // runs.
            fileCreateTempFontFile.delete();
        }
    }

    public Typeface createFromInputStream(Context context, InputStream stream) {
        File fileCreateTempFontFile = FontFileUtils.createTempFontFile(context);
        if (fileCreateTempFontFile == null) {
            return null;
        }
        try {
            if (!FontFileUtils.copyStreamToFile(fileCreateTempFontFile, stream)) {
                return null;
            }
            Typeface typefaceCreateFromFile = Typeface.createFromFile(fileCreateTempFontFile.getPath());
            return typefaceCreateFromFile;
        } catch (RuntimeException e) {
            return null;
        } finally {
            // Same cleanup as createFromResource, so the stream's bytes never stay on disk after
            // this returns.
            fileCreateTempFontFile.delete();
        }
    }

    // Picks the font closest to the requested weight (normal 400 / bold 700), preferring a matching italic flag
    public static <T> T findBestMatch(T[] fonts, int style, FontAttributes<T> fontAttributes) {
        // Bit 0 of style selects bold and bit 1 selects italic, so style 3 targets weight 700,
        // italic.
        int targetWeight = (style & 1) == 0 ? 400 : 700;
        boolean italic = (style & 2) != 0;
        int bestScore = Integer.MAX_VALUE;
        T best = null;
        for (T t : fonts) {
            // Weight distance counts double and an italic mismatch costs 1, so any weight gap
            // outranks italic. For style 3, a 700 upright font (score 1) beats a 400 italic one
            // (score 600).
            int score = (Math.abs(fontAttributes.getWeight(t) - targetWeight) * 2) + (fontAttributes.isItalic(t) == italic ? 0 : 1);
            // Ties keep the earlier font, since only a strictly lower score replaces it; an empty
            // array returns null.
            if (best == null || bestScore > score) {
                best = t;
                bestScore = score;
            }
        }
        return best;
    }

    /**
     * Adapts FontInfo's own weight and italic getters to findBestMatch.
     */
    public FontInfo matchFont(int style, FontInfo[] fonts) {
        return findBestMatch(fonts, style, new FontAttributes<FontInfo>() {
            public int getWeight(FontInfo font) { return font.getWeight(); }
            public boolean isItalic(FontInfo font) { return font.isItalic(); }
        });
    }
}
