// Stand-in for the Unity Ads SDK (not served here): the base of its SCAR (Google ads) full-screen adapters, holding what the subclasses read.
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;

public abstract class ScarAdAdapterBase {
    public final Context context;
    public final AdMetadata adMetadata;
    public final AdQueryInfo queryInfo;
    public final AdErrorHandler errorHandler;

    public ScarAdAdapterBase(Context context, AdMetadata adMetadata, AdQueryInfo queryInfo, AdErrorHandler errorHandler) {
        this.context = context;
        this.adMetadata = adMetadata;
        this.queryInfo = queryInfo;
        this.errorHandler = errorHandler;
    }

    public abstract void showAd(Activity activity);

    public abstract void loadAd(AdRequest adRequest, ScarLoadListener listener);
}
