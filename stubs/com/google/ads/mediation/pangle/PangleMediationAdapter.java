// Stand-in for the Pangle mediation adapter of Google Mobile Ads (not served here): only its log tag is used.
package com.google.ads.mediation.pangle;

public class PangleMediationAdapter {
    public static final String TAG = PangleMediationAdapter.class.getSimpleName();
}
