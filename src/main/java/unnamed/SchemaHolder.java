package unnamed;

public final class SchemaHolder {
    /**
     * Built once when the class loads and shared by every reader; the three names keep this order.
     */
    public static final JsonTokenReader.Names schema = ((JsonTokenReader.Names) null).of("nm", "hd", "it");
}
