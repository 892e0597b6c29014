/*
 * Runs the save after a Facebook interstitial shown by ShowAdThenSaveListener is dismissed. It
 * draws the main activity's capture view into a bitmap, crops it, stores it as capturedBitmap,
 * disables the controls and starts a SaveTask. The save does not start until the ad is gone.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.facebook.ads.AbstractAdListener;
import com.facebook.ads.Ad;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.MainActivity;

public class FacebookAdDismissedListener extends AbstractAdListener {

    public final ShowAdThenSaveListener owner;

    public FacebookAdDismissedListener(ShowAdThenSaveListener owner) {
        this.owner = owner;
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
        super.onInterstitialDismissed(ad);
        // The bitmap takes the view's current size; a view of width or height 0 makes createBitmap
        // throw IllegalArgumentException.
        Bitmap b = Bitmap.createBitmap(
                owner.activity.captureView.getWidth(),
                owner.activity.captureView.getHeight(),
                Bitmap.Config.ARGB_8888
        );
        Canvas c = new Canvas(b);
        owner.activity.captureView.draw(c);

        // The crop starts at (50, 50). A 1080 x 1920 capture becomes 1030 x 1820, losing 50 px at
        // the left, top and bottom while keeping the right edge.
        Bitmap bTemp = Bitmap.createBitmap(b, 50, 50, b.getWidth() - 50, b.getHeight() - 100);
        owner.activity.capturedBitmap = bTemp;
        // The controls are disabled before the save task is started.
        MainActivity.setControlsEnabled(owner.activity.controlsLayout, false);
        owner.activity.new SaveTask().execute();
    }
}
