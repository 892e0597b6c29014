/*
 * Receives the bitmap the capture manager produces and hands the saving work to a SaveBitmapTask
 * built with this callback.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners;

import android.graphics.Bitmap;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.camera.CaptureManager;

public class BitmapCallbackImpl implements CaptureManager.BitmapCallback {
    public final CaptureClickListener captureListener;

    public BitmapCallbackImpl(CaptureClickListener captureListener) {
        this.captureListener = captureListener;
    }

    @Override
    public void onBitmapReady(Bitmap bmp) {
        // runOnUiThread runs the task at once on the UI thread, or queues it there, since the task
        // shows toasts and starts an activity.
        this.captureListener.cameraActivity.runOnUiThread(new SaveBitmapTask(BitmapCallbackImpl.this, bmp));
    }
}
