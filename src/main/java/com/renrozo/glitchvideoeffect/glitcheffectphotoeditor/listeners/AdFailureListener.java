/*
 * When an ad fails to load, this asks BannerHelper for a new interstitial for the same activity.
 * It stores the result in the activity's admobInterstitial field, which replaces the ad that
 * failed.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.MainActivity;
import com.google.android.gms.ads.AdListener;

public class AdFailureListener extends AdListener {
    public final MainActivity activity;

    public AdFailureListener(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        this.activity.admobInterstitial = com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.util.BannerHelper.loadInterstitial(this.activity);
    }
}
