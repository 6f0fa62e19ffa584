// Stand-in for the Google Mobile Ads SDK (not served here): response details of a loaded ad; the empty ad names no mediation adapter.
package com.google.android.gms.ads;

public class ResponseInfo {
    public String getMediationAdapterClassName() {
        return null;
    }
}
