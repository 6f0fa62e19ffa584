package androidx.appcompat.app;

import unnamed.AdViewHolder;

public class CleverAdActivity extends InterstitialAdActivity {
  /**
   * Unlike the base class, always builds a new AdViewHolder, replacing any existing one.
   */
  @Override
  public void loadAd() {
    this.adDisplay = new AdViewHolder(this);
    this.adDisplay.loadAd(this, null);
  }
}
