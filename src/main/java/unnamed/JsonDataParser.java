package unnamed;

import android.content.Context;

/**
 * The name the GIF transition list uses for JsonLoader.
 */
public final class JsonDataParser extends JsonLoader {

    public JsonDataParser(Context context, String fileName, int kind) {
        super(context, fileName, kind);
    }
}
