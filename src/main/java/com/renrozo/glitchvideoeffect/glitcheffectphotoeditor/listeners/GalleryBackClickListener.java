/*
 * Back button on the gallery screen. Its behaviour depends on launchMode: 0 asks before leaving
 * through the exit dialog, while any other value returns straight to the image activity.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners;

import android.content.Intent;
import android.view.View;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.GallaryActivity;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.ImageActivity;

public class GalleryBackClickListener implements View.OnClickListener {

    private final GallaryActivity activity;

    public GalleryBackClickListener(GallaryActivity gallaryActivity) {
        activity = gallaryActivity;
    }

    public void onClick(View view) {
        if (activity.launchMode == 0) {
            activity.showExitDialog(activity);
            return;
        }

        // CLEAR_TOP reuses an ImageActivity already on the stack and removes screens above it;
        // NO_HISTORY keeps the relaunched one off the history once left.
        Intent intent2 = new Intent(activity, ImageActivity.class);
        intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent2.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        activity.startActivity(intent2);
        // Finishing after startActivity removes the gallery itself, so pressing back from
        // ImageActivity will not return here.
        activity.finish();
    }
}
