/*
 * Switches the camera activity to edit mode 2. It shows the second mode's layout, bar and icon,
 * and hides the first mode's layout and icon and the extra layout. It then refreshes the mode
 * views and the glitch list.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners;

import android.view.View;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.CameraActivity;

public class ModeSwitchListener implements View.OnClickListener {

    public final CameraActivity activity;

    public ModeSwitchListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // editMode is set before the refresh calls run. SeekBarTouchListener and
        // HandTouchToggleListener pick the level method to call from this field.
        activity.editMode = 2;
        activity.secondModeLayout.setVisibility(View.VISIBLE);
        activity.firstModeLayout.setVisibility(View.GONE);
        activity.extraLayout.setVisibility(View.GONE);
        activity.secondModeBar.setVisibility(View.VISIBLE);
        activity.secondModeIcon.setVisibility(View.VISIBLE);
        activity.firstModeIcon.setVisibility(View.GONE);
        activity.updateModeViews();
        activity.refreshGlitchAdapter();
    }
}
