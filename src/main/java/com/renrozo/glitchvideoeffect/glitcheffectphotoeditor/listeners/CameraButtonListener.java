/*
 * Click handler that delegates to the camera activity's toggleCamera. It keeps no state beyond
 * that activity reference.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners;

import android.view.View;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.CameraActivity;

public class CameraButtonListener implements View.OnClickListener {
    public final CameraActivity cameraActivity;

    public CameraButtonListener(CameraActivity activity) {
        this.cameraActivity = activity;
    }

    @Override
    public void onClick(View v) {
        cameraActivity.toggleCamera();
    }
}
