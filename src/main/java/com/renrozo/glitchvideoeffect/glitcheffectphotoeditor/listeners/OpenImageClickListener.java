/*
 * Starts ImageActivity from the main activity, then finishes the main activity so that going back
 * does not return to it.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners;

import android.content.Intent;
import android.view.View;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.ImageActivity;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.MainActivity;

public class OpenImageClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public OpenImageClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, ImageActivity.class));
        // finish runs after startActivity, so the new screen has already been requested when this
        // one closes.
        activity.finish();
    }
}
