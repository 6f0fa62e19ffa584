// Stand-in for the Firebase encoders value encoder (not served here): the encode method ResourceLoader narrows.
package unnamed;

import java.io.IOException;

public interface ValueEncoder<T, C> {
    void encode(T value, C context) throws IOException;
}
