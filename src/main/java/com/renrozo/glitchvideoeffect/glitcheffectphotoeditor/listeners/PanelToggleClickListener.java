/*
 * Shows or hides the gallery's panel depending on the activity's isPanelVisible flag.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners;

import android.view.View;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.GallaryActivity;

public class PanelToggleClickListener implements View.OnClickListener {

    private final GallaryActivity activity;

    public PanelToggleClickListener(GallaryActivity gallaryActivity) {
        activity = gallaryActivity;
    }

    public void onClick(View v) {
        if (activity.isPanelVisible) {
            // Only the show branch below sets isPanelVisible in this listener; this branch leaves
            // the flag as it is and calls hidePanel.
            activity.hidePanel();
            return;
        }
        activity.showPanel();
        activity.isPanelVisible = true;

    }
}
