/*
 * Runs the save after the AdMob interstitial shown by ShowAdThenSaveListener closes. It draws the
 * main activity's capture view into a bitmap, crops it, stores it as capturedBitmap and starts a
 * SaveTask with the controls disabled.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.MainActivity;
import com.google.android.gms.ads.AdListener;

public class InterstitialClosedListener extends AdListener {

    public final ShowAdThenSaveListener owner;

    public InterstitialClosedListener(ShowAdThenSaveListener owner) {
        this.owner = owner;
    }

    @Override
    public void onAdClosed() {
        super.onAdClosed();
        Bitmap b = Bitmap.createBitmap(
                owner.activity.captureView.getWidth(),
                owner.activity.captureView.getHeight(),
                Bitmap.Config.ARGB_8888
        );
        Canvas c = new Canvas(b);
        owner.activity.captureView.draw(c);

        // This is the same crop as the other save paths: 50 px off the left, top and bottom, with
        // the right edge kept.
        Bitmap bTemp = Bitmap.createBitmap(b, 50, 50, b.getWidth() - 50, b.getHeight() - 100);
        owner.activity.capturedBitmap = bTemp;
        MainActivity.setControlsEnabled(owner.activity.controlsLayout, false);
        // SaveTask is an inner class of the activity, so it is created on that activity instance.
        owner.activity.new SaveTask().execute();
    }
}
