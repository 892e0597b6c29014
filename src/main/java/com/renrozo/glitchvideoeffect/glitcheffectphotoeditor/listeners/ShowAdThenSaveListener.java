/*
 * Saves the main activity's capture, first trying to show an interstitial. A loaded AdMob ad is
 * tried first and then a loaded Facebook ad; each gets a listener that does the save once the ad
 * closes. When neither ad is loaded, the save happens at once. The save draws the capture view
 * into a bitmap, crops it, stores it as capturedBitmap, disables the controls and runs a SaveTask.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.MainActivity;
import com.google.android.gms.ads.InterstitialAd;

public class ShowAdThenSaveListener implements View.OnClickListener {

    public final MainActivity activity;

    public ShowAdThenSaveListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        InterstitialAd ad = activity.admobInterstitial;
        if (ad != null && ad.isLoaded()) {
            activity.admobInterstitial.show();
            // The listener is set right after show, and the save waits for onAdClosed in
            // InterstitialClosedListener.
            activity.admobInterstitial.setAdListener(new InterstitialClosedListener(this));
        } else {
            com.facebook.ads.InterstitialAd fbAd = activity.facebookInterstitial;
            if (fbAd != null && fbAd.isAdLoaded()) {
                activity.facebookInterstitial.show();
                // Here the save waits for onInterstitialDismissed in FacebookAdDismissedListener.
                activity.facebookInterstitial.setAdListener(new FacebookAdDismissedListener(this));
            } else {
                Bitmap b = Bitmap.createBitmap(
                        activity.captureView.getWidth(),
                        activity.captureView.getHeight(),
                        Bitmap.Config.ARGB_8888
                );
                Canvas c = new Canvas(b);
                activity.captureView.draw(c);

                // For a 720 x 1280 view, the stored bitmap is 670 x 1180, taken from (50, 50).
                Bitmap bTemp = Bitmap.createBitmap(b, 50, 50, b.getWidth() - 50, b.getHeight() - 100);
                activity.capturedBitmap = bTemp;
                MainActivity.setControlsEnabled(activity.controlsLayout, false);
                activity.new SaveTask().execute();
            }
        }
    }
}
