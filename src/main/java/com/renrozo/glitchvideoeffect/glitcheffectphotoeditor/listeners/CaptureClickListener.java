/*
 * On click, resets two shared static values to 0 and asks the camera's capture manager for a
 * bitmap, which the BitmapCallbackImpl chain then saves.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners;

import android.view.View;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.util.MediaState;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.CameraActivity;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.ImageActivity;

public class CaptureClickListener implements View.OnClickListener {
    public final CameraActivity cameraActivity;

    public CaptureClickListener(CameraActivity activity) {
        this.cameraActivity = activity;
    }

    @Override
    public void onClick(View view) {
        MediaState.mediaType = 0;
        // A pendingRequest of 0 is what the share click handlers read to choose image sharing over
        // video.
        ImageActivity.pendingRequest = 0;
        this.cameraActivity.captureManager.captureBitmap(new BitmapCallbackImpl(CaptureClickListener.this), true);
    }
}
