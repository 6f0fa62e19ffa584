package unnamed;

/** Media picker for photos. */
public class PhotoPickerBuilder extends MediaPickerBuilder {
    public PhotoPickerBuilder() {
        super(1);
    }
}
