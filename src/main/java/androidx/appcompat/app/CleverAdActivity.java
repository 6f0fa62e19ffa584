package androidx.appcompat.app;

import unnamed.AdDisplay;

public class CleverAdActivity extends f {
  /**
   * Unlike the base class, always builds a new AdDisplay, replacing any existing one.
   */
  @Override
  public void loadAd() {
    this.adDisplay = new AdDisplay(this);
    this.adDisplay.load(this, null);
  }
}
