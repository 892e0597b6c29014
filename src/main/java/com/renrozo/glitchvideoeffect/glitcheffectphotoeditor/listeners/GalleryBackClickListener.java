package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.GallaryActivity;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.ImageActivity;

public class GalleryBackClickListener implements View.OnClickListener {

    private final GallaryActivity activity;

    public GalleryBackClickListener(GallaryActivity gallaryActivity) {
        activity = gallaryActivity;
    }

    /**
     * The lint suppression is needed because the flags below are raw ints, not named Intent
     * constants.
     */
    @SuppressLint("WrongConstant")
    public void onClick(View view) {
        // launchMode 0 shows the exit dialog and stays. Any other value returns to ImageActivity.
        if (activity.launchMode == 0) {
            activity.showExitDialog((Activity) activity);
            return;
        }

        Intent intent2 = new Intent(activity, ImageActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP and FLAG_ACTIVITY_NO_HISTORY
        intent2.addFlags(67108864);
        intent2.addFlags(1073741824);
        activity.startActivity(intent2);
        // Finishing after the start keeps the gallery off the back stack.
        activity.finish();
    }
}
