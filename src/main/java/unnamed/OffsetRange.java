/*
 * Mutable start and end offsets; nothing keeps the start at or below the end.
 */
package unnamed;

public final class OffsetRange {
    public int startOffset;
    public int endOffset;
}
