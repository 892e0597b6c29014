package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.camera;

import android.graphics.Bitmap;

// SKELETON: to be written (issue 4).
public class CaptureManager {
    public interface BitmapCallback {
        void onBitmapReady(Bitmap bitmap);
    }

    public void captureBitmap(BitmapCallback callback, boolean flip) {
    }
}
