package unnamed;

public interface DimensionListener {

    /**
     * Called when the dimensions change.
     *
     * @param width  new width
     * @param height new height
     */
    void onDimensionChanged(int width, int height);

}
