/*
 * Holds prebuilt Header constants for the fixed headers of a gRPC request: scheme, method, content
 * type and te.
 */
package unnamed;

public final class GrpcHeaders {
    public static final Header httpsScheme;
    public static final Header httpScheme;
    public static final Header postMethod;
    public static final Header getMethod;
    public static final Header grpcContentType;
    public static final Header trailersTe;

    static {
        httpsScheme = new Header(Header.TARGET_SCHEME, "https");
        httpScheme = new Header(Header.TARGET_SCHEME, "http");
        postMethod = new Header(Header.TARGET_METHOD, "POST");
        getMethod = new Header(Header.TARGET_METHOD, "GET");
        // Uses the name of GrpcUtil's content-type key, so this header's name follows that key.
        grpcContentType = new Header(GrpcUtil.CONTENT_TYPE_KEY.name, "application/grpc");
        trailersTe = new Header("te", "trailers");
    }
}
