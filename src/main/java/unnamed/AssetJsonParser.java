package unnamed;

import android.content.Context;

/**
 * The name the frame list uses for JsonLoader.
 */
public final class AssetJsonParser extends JsonLoader {

    public AssetJsonParser(Context context, String fileName, int kind) {
        super(context, fileName, kind);
    }
}
