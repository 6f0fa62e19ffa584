package unnamed;

/** Audio picker, shown as a list. */
public class ListPickerBuilder extends PickerBuilder {
    public ListPickerBuilder() {
        super(3);
    }
}
