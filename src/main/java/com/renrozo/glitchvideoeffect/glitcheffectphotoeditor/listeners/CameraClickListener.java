/*
 * Starts the camera screen, but only once the image activity reports its permissions are granted;
 * otherwise the tap does nothing.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners;

import android.content.Intent;
import android.view.View;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.CameraActivity;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.ImageActivity;

public class  CameraClickListener implements View.OnClickListener{

    private final  ImageActivity activity;

    public CameraClickListener(ImageActivity imageActivity) {
        this.activity = imageActivity;
    }

    public void onClick(View view) {
        if (activity.checkPermissions()) {
            // pendingRequest is static, so setting it to 1 before the launch lets later screens
            // such as DeleteClickListener and ShareChooserClickListener treat the result as a
            // video.
            ImageActivity.pendingRequest = 1;

            activity.startActivity(new Intent(activity, CameraActivity.class));
        }
    }
}
