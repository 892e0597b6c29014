/*
 * Each click toggles the camera flash and keeps three things in step: the activity's flashOn flag,
 * the camera setting and the button icon.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners;

import android.view.View;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.R;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.CameraActivity;

public class FlashToggleListener implements View.OnClickListener {
    public final CameraActivity activity;

    public FlashToggleListener(CameraActivity cameraActivity) {
        this.activity = cameraActivity;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        // flashOn is the only record of the current state, so it must change each time the flash
        // does.
        if (this.activity.flashOn) {
            this.activity.cameraView.setFlash(false);
            this.activity.flashButton.setImageResource(R.drawable.bt_flash_off);
            this.activity.flashOn = false;
            // Without this return, the on branch below would run straight after and turn the flash
            // back on.
            return;
        }
        this.activity.cameraView.setFlash(true);
        this.activity.flashButton.setImageResource(R.drawable.bt_flash_on);
        this.activity.flashOn = true;
    }
}
