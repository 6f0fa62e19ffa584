// Stand-in for the Unity Ads mediation adapter of Google Mobile Ads (not served here): callers only use its class name.
package com.google.ads.mediation.unity;

public class UnityMediationAdapter {
}
