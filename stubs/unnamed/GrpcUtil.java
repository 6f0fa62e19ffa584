// Stand-in for gRPC's internal GrpcUtil (not served here): the content-type key GrpcHeaders reads.
package unnamed;

public final class GrpcUtil {
    public static final Key CONTENT_TYPE_KEY = new Key("content-type");

    public static final class Key {
        public final String name;

        public Key(String name) {
            this.name = name;
        }
    }
}
