// Stand-in for ExoPlayer 2 (not served here), under the renamed name the code uses: SequenceableLoader.Callback.onContinueLoadingRequested.
package unnamed;

public interface MediaPeriodListener {
    void onContinueLoading();
}
