/*
 * Holds JSON option names nm, hd and it for a Lottie JsonReader.
 */
package unnamed;

import com.airbnb.lottie.parser.moshi.JsonReader;

public final class SchemaHolder {
    public static final JsonReader.Options schema = ((JsonReader.Options) null).of("nm", "hd", "it");
}
