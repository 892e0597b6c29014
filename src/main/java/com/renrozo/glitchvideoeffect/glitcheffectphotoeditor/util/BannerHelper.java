/*
 * Builds AdMob ads for a screen: showBanner adds a fresh banner view to the given layout and
 * starts its request, and loadInterstitial starts an interstitial loading and returns it for the
 * caller to show later.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.util;

import android.app.Activity;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

/**
 * AdMob banner and interstitial of the screens.
 */
public class BannerHelper {
    public static void showBanner(Activity activity, LinearLayout container) {
        AdView adView = new AdView(activity);
        container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /**
     * Returns a new interstitial that is already loading.
     */
    public static InterstitialAd loadInterstitial(Activity activity) {
        InterstitialAd interstitialAd = new InterstitialAd(activity);
        // Loading is asynchronous; the ad is ready only after AdMob reports it loaded.
        interstitialAd.loadAd(new AdRequest.Builder().build());
        return interstitialAd;
    }
}
