/*
 * Creates a Facebook interstitial with the placement id from string resources, starts its load and
 * returns it so the caller can show it once ready.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.util;

import android.app.Activity;

import com.facebook.ads.InterstitialAd;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.R;

/**
 * Facebook interstitial, the fallback when AdMob has none.
 */
public class FacebookAdHelper {
    public static InterstitialAd loadInterstitial(Activity activity) {
        InterstitialAd interstitialAd =
                new InterstitialAd(activity, activity.getString(R.string.facebook_interstitial));
        interstitialAd.loadAd();
        return interstitialAd;
    }
}
