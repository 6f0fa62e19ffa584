package unnamed;

/** Photo picker with the camera tile. */
public class CameraPickerBuilder extends PickerBuilder {
    public CameraPickerBuilder() {
        super(1);
        extras.putBoolean("SHOW_CAMERA", true);
    }
}
