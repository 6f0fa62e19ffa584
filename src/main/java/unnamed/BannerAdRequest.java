package unnamed;

import android.content.Context;
import android.view.ViewGroup;

public final class BannerAdRequest extends AdRequest {

    public BannerAdRequest(Context context, Object config, ViewGroup view) {
        super(context, config, view);
    }
}
