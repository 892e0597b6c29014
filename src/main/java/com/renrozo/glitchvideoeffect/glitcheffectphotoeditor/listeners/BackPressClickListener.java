/*
 * Makes an on-screen button act exactly like the system back key by delegating to the activity's
 * onBackPressed, so any back handling the activity overrides also applies to this button.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners;

import android.view.View;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.PreviewShortActivity;

public class BackPressClickListener implements View.OnClickListener {

    private final PreviewShortActivity activity;

    public BackPressClickListener(PreviewShortActivity previewShortActivity) {
        activity = previewShortActivity;
    }

    public void onClick(View view) {
        activity.onBackPressed();
    }
}
