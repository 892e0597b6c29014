/*
 * Toggles gallery audio on and off, keeping the mute controller, the button icon and the
 * activity's isMuted flag in agreement.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners;

import android.view.View;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.R;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.GallaryActivity;

public class MuteClickListener implements View.OnClickListener {

    private final GallaryActivity activity;

    public MuteClickListener(GallaryActivity gallaryActivity) {
        activity = gallaryActivity;
    }

    public void onClick(View v) {
        if (activity.isMuted) {
            // Unmute path: the controller is updated first, then the icon and flag; return skips
            // the mute branch below.
            activity.muteController.setMuted(false);
            activity.muteButton.setImageResource(R.drawable.ic_music_on);
            activity.isMuted = false;
            return;
        }
        // Reached only when isMuted was false, so a click always inverts the current state.
        activity.muteController.setMuted(true);
        activity.muteButton.setImageResource(R.drawable.ic_music_off);
        activity.isMuted = true;

    }
}
