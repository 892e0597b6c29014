/*
 * Stand-in for AdMob's AdListener (Google Mobile Ads SDK), which is not served here. Ads are a
 * service that is not rebuilt: no ad ever loads. See README.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
