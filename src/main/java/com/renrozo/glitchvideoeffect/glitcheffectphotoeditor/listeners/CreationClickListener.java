/*
 * Opens the creations screen from the image activity. Navigation happens only when
 * checkStoragePermission returns true, so a denied or pending permission leaves the user where
 * they are.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners;

import android.content.Intent;
import android.view.View;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.CreationActivity;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.ImageActivity;

public class CreationClickListener implements View.OnClickListener {


    private ImageActivity imageActivity;
    public CreationClickListener(ImageActivity imageActivity) {
        this.imageActivity = imageActivity;
    }


    public void onClick(View view) {
        if (imageActivity.checkStoragePermission()) {
            imageActivity.startActivity(new Intent(imageActivity, CreationActivity.class));
        }
    }
}
