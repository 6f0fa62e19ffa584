// Stand-in for the Firebase encoders object context (not served here): the add ClientInfoEncoder calls.
package unnamed;

import java.io.IOException;

public interface ObjectEncoderContext {
    ObjectEncoderContext add(FieldDescriptor field, Object value) throws IOException;
}
