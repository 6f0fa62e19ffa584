// Stand-in for androidx.core's FontsContractCompat.FontInfo as FontLoader names it: the result code it reads, over the public FontInfo.
package unnamed;

import androidx.core.provider.FontsContractCompat;

public class FontEntry {
    public final FontsContractCompat.FontInfo info;
    public final int resultCode;

    public FontEntry(FontsContractCompat.FontInfo info) {
        this.info = info;
        this.resultCode = info.getResultCode();
    }
}
