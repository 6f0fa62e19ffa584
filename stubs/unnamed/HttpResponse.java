// Stand-in for Firebase Crashlytics (not served here), under the renamed name the code uses: HttpResponse, status code and body.
package unnamed;

public class HttpResponse {
    public final int code;
    public final String body;

    public HttpResponse(int code, String body) {
        this.code = code;
        this.body = body;
    }
}
