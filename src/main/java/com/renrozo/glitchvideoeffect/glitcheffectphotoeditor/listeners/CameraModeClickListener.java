/*
 * On click, this switches the camera screen to mode 1. It shows the primary panel, controls and
 * indicator, hides their secondary counterparts, and then reconfigures the camera.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners;

import android.view.View;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.CameraActivity;

public class CameraModeClickListener implements View.OnClickListener {
    public final CameraActivity activity;

    public CameraModeClickListener(CameraActivity cameraActivity) {
        this.activity = cameraActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // The mode is set before applyCameraMode and refreshCamera run, so both of them read the
        // new value.
        this.activity.cameraMode = 1;
        this.activity.secondaryPanel.setVisibility(View.GONE);
        this.activity.primaryPanel.setVisibility(View.VISIBLE);
        this.activity.primaryControls.setVisibility(View.VISIBLE);
        this.activity.secondaryButton.setVisibility(View.GONE);
        this.activity.secondaryIndicator.setVisibility(View.GONE);
        this.activity.primaryIndicator.setVisibility(View.VISIBLE);
        this.activity.applyCameraMode();
        this.activity.refreshCamera();
    }
}
