/*
 * Wraps another edge shape, passing isFinished through and drawing it with the center moved by
 * yOffset.
 */
package unnamed;

public final class OffsetPath extends EdgeShape {
    public final EdgeShape delegate;
    public final float yOffset;

    public OffsetPath(SourceEdgeShape delegate, float yOffset) {
        this.delegate = delegate;
        this.yOffset = yOffset;
    }

    @Override
    public final boolean isFinished() {
        return this.delegate.isFinished();
    }

    @Override
    public final void drawShifted(float length, float center, float interpolation, PathBuilder pathBuilder) {
        // Example: yOffset 10 and center 50 make the delegate draw at center 40.
        this.delegate.drawShifted(length, center - this.yOffset, interpolation, pathBuilder);
    }
}
