/*
 * When a PreviewAdapter's AdMob interstitial fails to load, loads a Facebook interstitial through
 * FacebookAdHelper and stores it in that adapter's facebookAd field.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.adapter;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.util.FacebookAdHelper;
import com.google.android.gms.ads.AdListener;

public class PreviewLoadFailedListener extends AdListener {
  public final PreviewAdapter owner;
  
  public PreviewLoadFailedListener(PreviewAdapter owner) {
    this.owner = owner;
  }

  @Override
  public void onAdFailedToLoad(int errorCode) {
    super.onAdFailedToLoad(errorCode);
    owner.facebookAd = FacebookAdHelper.loadInterstitial(owner.activity);
  }
}
