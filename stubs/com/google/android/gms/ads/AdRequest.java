/*
 * Stand-in for AdMob's AdRequest (Google Mobile Ads SDK), which is not served here. See README.
 */
package com.google.android.gms.ads;

public final class AdRequest {
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
