/*
 * Stand-in for AdMob's InterstitialAd (Google Mobile Ads SDK), which is not served here. No ad
 * ever loads: like the real SDK without a network, loadAd reports onAdFailedToLoad later, through
 * the main looper, to the listener that is set at that time. See README.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
            }
        });
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
        // Nothing to show: no ad ever loads.
    }
}
