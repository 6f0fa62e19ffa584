package unnamed;

/** Video picker, shown as a grid. */
public class GridPickerBuilder extends PickerBuilder {
    public GridPickerBuilder() {
        super(2);
    }
}
