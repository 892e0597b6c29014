/*
 * Toggles hand-touch mode in the camera activity. Turning it on takes the glitch and filter
 * effects out of the effect group and adds the hand effect. Turning it off reapplies the saved
 * level of the current edit mode, changes the button icon and clears the flag.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners;

import android.view.View;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.CameraActivity;

public class HandTouchToggleListener implements View.OnClickListener {

    public final CameraActivity activity;

    public HandTouchToggleListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.handTouchEnabled) {
            // currently enabled → disable
            if (activity.editMode == 1) {
                // Edit mode 1 reapplies firstModeLevel; any other mode reapplies secondModeLevel.
                activity.applyFirstModeLevel(activity.firstModeLevel);
            } else {
                activity.applySecondModeLevel(activity.secondModeLevel);
            }
            activity.handTouchButton.setImageResource(2131165390);
            activity.handTouchButton.setPadding(15, 15, 15, 15);
            // The flag is cleared only after the level has been reapplied.
            activity.handTouchEnabled = false;
        } else {
            // currently disabled → enable
            activity.handTouchEnabled = true;
            activity.handTouchButton.setImageResource(2131165391);
            activity.handTouchButton.setPadding(15, 15, 15, 15);
            // While the flag is set, the filter and glitch select listeners only update fields and
            // do not put their effects back into the group.
            activity.effectGroup.removeEffect(activity.glitchEffect);
            activity.effectGroup.removeEffect(activity.filterEffect);
            activity.effectGroup.addEffect(activity.handEffect);
        }
    }
}
