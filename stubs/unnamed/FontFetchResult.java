// Stand-in for androidx.core's FontsContractCompat.FontFamilyResult as FontLoader names it: the fields it reads.
package unnamed;

public class FontFetchResult {
    public final int statusCode;
    public final FontEntry[] fonts;

    public FontFetchResult(int statusCode, FontEntry[] fonts) {
        this.statusCode = statusCode;
        this.fonts = fonts;
    }
}
