/*
 * Marker type: a ValueEncoder of T tied to ObjectEncoderContext.
 */
package unnamed;

public interface ResourceLoader<T> extends ValueEncoder<T, ObjectEncoderContext> {
}
