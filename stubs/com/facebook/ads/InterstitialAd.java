/*
 * Stand-in for Facebook Audience Network's InterstitialAd, which loads its ad code from a DEX file
 * at run time and cannot run on a JVM. No ad ever loads. See README.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private AbstractAdListener adListener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(AbstractAdListener listener) {
        this.adListener = listener;
    }

    public void loadAd() {
        // No ad is ever served.
    }

    public boolean isAdLoaded() {
        return false;
    }

    public void show() {
        // Nothing to show: no ad ever loads.
    }
}
