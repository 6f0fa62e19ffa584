// Stand-in for androidx.core's FontRequest as FontLoader names it: wraps the public FontRequest.
package unnamed;

import androidx.core.provider.FontRequest;

public class FontQuery {
    public final FontRequest request;

    public FontQuery(FontRequest request) {
        this.request = request;
    }
}
