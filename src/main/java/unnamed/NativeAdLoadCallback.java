package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import androidx.appcompat.mad.model.NativeMAdDetails;
import androidx.appcompat.mad.widget.NativeAdView;

/**
 * Result of AppSettings.loadAd's house-ad load: a built view replaces the container's content
 * and the caller hears onAdLoaded; a failure goes to the caller's onAdFailed.
 */
public final class NativeAdLoadCallback extends AppModule {
    public final Context context;
    public final ViewGroup container;
    public final AdOptions options;
    public final AdRenderListener listener;
    public final int nativeType;
    public final boolean flag;

    public NativeAdLoadCallback(Context context, ViewGroup container, AdOptions options, AdRenderListener listener, int nativeType, boolean flag) {
        this.context = context;
        this.container = container;
        this.options = options;
        this.listener = listener;
        this.nativeType = nativeType;
        this.flag = flag;
    }

    @Override
    public void onAdLoaded(NativeAdView view, NativeMAdDetails details) {
        // The task builds the view of native type 1 only; the other types are built here.
        if (view == null) {
            view = CodecUtil.createNativeAdView(context, details, nativeType, this);
        }
        if (view != null) {
            container.removeAllViews();
            container.addView(view);
        }
        if (listener != null) {
            listener.onAdLoaded(AdNetwork.MAD, container, details);
        }
    }

    @Override
    public void onAdFailed(String message) {
        ImageLoader.reportAdFailure(AdNetwork.MAD, flag, container, message, listener);
    }
}
