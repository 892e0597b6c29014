/*
 * Click handler that branches on the camera activity's captureMode: mode 0 requests camera
 * permission, and any other value opens the image screen.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners;

import android.content.Intent;
import android.view.View;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.CameraActivity;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.ImageActivity;

public class CameraModeListener implements View.OnClickListener {
    public final CameraActivity cameraActivity;
    public CameraModeListener(CameraActivity activity) {
        cameraActivity = activity;
    }

    @Override
    public void onClick(View v) {
        if (cameraActivity.captureMode == 0) {
            cameraActivity.requestCameraPermission(cameraActivity);
        } else {

            // The intent uses the camera activity as its context and carries no extras.
            Intent intent = new Intent(cameraActivity, ImageActivity.class);
            cameraActivity.startActivity(intent);
        }
    }
}
