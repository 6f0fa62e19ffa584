package unnamed;

/**
 * Click of a house native ad.
 */
public interface NativeAdCallback {
    void onAdClicked();
}
