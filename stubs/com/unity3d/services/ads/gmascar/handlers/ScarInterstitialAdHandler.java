// Stand-in for the Unity Ads SDK (not served here): the SCAR interstitial handler, only passed along by the code.
package com.unity3d.services.ads.gmascar.handlers;

public class ScarInterstitialAdHandler {
}
