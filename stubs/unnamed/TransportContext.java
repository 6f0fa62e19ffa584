// Stand-in for the datatransport TransportContext (not served here): the builder TransportRuntime fills.
package unnamed;

public class TransportContext {
    public final String backendName;
    public final byte[] extras;

    public TransportContext(String backendName, byte[] extras) {
        this.backendName = backendName;
        this.extras = extras;
    }

    public static class Builder {
        public String backendName;
        public byte[] extras;

        public Builder setBackendName(String backendName) {
            this.backendName = backendName;
            return this;
        }

        /**
         * Builds even with no backend name set; the library's builder throws when it is missing.
         */
        public TransportContext build() {
            return new TransportContext(backendName, extras);
        }
    }
}
