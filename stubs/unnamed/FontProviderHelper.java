// Stand-in for androidx.core's font-provider helper as FontLoader names it: fetches through the public FontsContractCompat.
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.provider.FontsContractCompat;

public final class FontProviderHelper {
    private FontProviderHelper() {}

    public static FontFetchResult fetchFonts(Context context, FontQuery query) throws PackageManager.NameNotFoundException {
        // Passes a null cancellation signal; the androidx helper takes one from its caller.
        FontsContractCompat.FontFamilyResult result = FontsContractCompat.fetchFonts(context, null, query.request);
        FontsContractCompat.FontInfo[] infos = result.getFonts();
        FontEntry[] fonts = null;
        if (infos != null) {
            fonts = new FontEntry[infos.length];
            for (int i = 0; i < infos.length; i++) fonts[i] = new FontEntry(infos[i]);
        }
        return new FontFetchResult(result.getStatusCode(), fonts);
    }
}
