// Stand-in for Firebase Crashlytics (not served here), under the renamed name the code uses: HttpGetRequest, its headers.
package unnamed;

import java.util.HashMap;
import java.util.Map;

public class HttpGetRequest {
    public final Map<String, String> headers = new HashMap<>();
}
