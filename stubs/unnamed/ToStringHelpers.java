// Stand-in for a Guava-style toString helper as gRPC uses it (not served here): the calls ForwardingChannel makes.
package unnamed;

public final class ToStringHelpers {
    private ToStringHelpers() {}

    public static Helper of(Object self) {
        return new Helper(self.getClass().getSimpleName());
    }

    public static final class Helper {
        private final StringBuilder text;
        private String separator = "";

        Helper(String className) {
            text = new StringBuilder(className).append('{');
        }

        public Helper add(Object value, String name) {
            text.append(separator).append(name).append('=').append(value);
            separator = ", ";
            return this;
        }

        @Override
        public String toString() {
            return text.toString() + "}";
        }
    }
}
