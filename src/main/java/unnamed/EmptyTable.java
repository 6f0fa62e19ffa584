/*
 * Holds one shared instance, INSTANCE, built from fixed superclass arguments; readResolve makes
 * deserialization return that same instance.
 */
package unnamed;

public final class EmptyTable extends com.google.common.collect.c<Object, Object> {
    public static final EmptyTable INSTANCE = new EmptyTable();
    
    public EmptyTable() {
        super(com.google.common.collect.g.g, 0);
    }
    
    // Keeps the single instance when deserialized.
    private Object readResolve() {
        return INSTANCE;
    }
}
