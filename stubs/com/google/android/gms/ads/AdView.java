/*
 * Stand-in for AdMob's banner view (Google Mobile Ads SDK), which is not served here. It takes the
 * banner's place in the layout and never shows an ad. See README.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public void loadAd(AdRequest request) {
        // No ad is ever served, so the banner stays empty.
    }
}
