// Stand-in for the OkHttp HTTP/2 header pair used by gRPC (not served here): the constructor and constants GrpcHeaders uses.
package unnamed;

public final class Header {
    public static final String TARGET_SCHEME = ":scheme";
    public static final String TARGET_METHOD = ":method";

    public final String name;
    public final String value;

    public Header(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
