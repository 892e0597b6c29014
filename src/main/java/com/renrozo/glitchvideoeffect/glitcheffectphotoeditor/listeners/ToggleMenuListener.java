/*
 * Hides the focus view, then opens or closes the camera menu according to menuOpen.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners;

import android.view.View;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.CameraActivity;

public class ToggleMenuListener implements View.OnClickListener {
    public final CameraActivity cameraActivity;
    public ToggleMenuListener(CameraActivity activity) {
        cameraActivity = activity;
    }

    @Override
    public void onClick(View view) {
        cameraActivity.focusView.setVisibility(View.INVISIBLE);
        // menuOpen is set true after opening. The close branch leaves the flag to closeMenu, and a
        // later click opens again only if the flag was cleared.
        if (cameraActivity.menuOpen) {
            cameraActivity.closeMenu();
        } else {
            cameraActivity.openMenu();
            cameraActivity.menuOpen = true;
        }
    }
}
