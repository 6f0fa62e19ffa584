// Stand-in for the Google Mobile Ads SDK (not served here): query info (signals) for a request; carries nothing here.
package com.google.android.gms.ads.query;

public class QueryInfo {
}
