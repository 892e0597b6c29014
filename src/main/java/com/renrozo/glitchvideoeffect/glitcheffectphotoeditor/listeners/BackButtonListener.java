/*
 * Routes a click on whatever view it is attached to into the creation activity's onBackPressed, so
 * the button acts like the system back key.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners;

import android.view.View;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.CreationActivity;

public class BackButtonListener implements View.OnClickListener {
    public final CreationActivity creationActivity;
    public BackButtonListener(CreationActivity activity) {
        this.creationActivity = activity;
    }

    @Override
    public void onClick(View v) {
        creationActivity.onBackPressed();
    }
}
