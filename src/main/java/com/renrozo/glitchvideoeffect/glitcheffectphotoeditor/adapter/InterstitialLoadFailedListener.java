package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.adapter;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.util.FacebookAdHelper;
import com.google.android.gms.ads.AdListener;

/**
 * Listener class to catch failure to load Google Ad
 * It then loads a Facebook ad instead
 */
public class InterstitialLoadFailedListener extends AdListener {
  public final ImageAdapter owner;
  
  public InterstitialLoadFailedListener(ImageAdapter owner) {
    this.owner = owner;
  }

  /**
   * Each AdMob load failure replaces facebookAd with a new Facebook interstitial.
   * ImageClickListener falls back to it.
   */
  @Override
  public void onAdFailedToLoad(int errorCode) {
    super.onAdFailedToLoad(errorCode);
    owner.facebookAd = FacebookAdHelper.loadInterstitial(owner.activity);
  }
}
