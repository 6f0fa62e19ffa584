// Stand-in for a shape edge treatment (Material-style, under the renamed name the code uses): the methods OffsetPath overrides and calls.
package unnamed;

public abstract class EdgeShape {
    public boolean isFinished() {
        return false;
    }

    public void drawShifted(float length, float center, float interpolation, PathBuilder pathBuilder) {
        pathBuilder.lineTo(length, 0f);
    }
}
