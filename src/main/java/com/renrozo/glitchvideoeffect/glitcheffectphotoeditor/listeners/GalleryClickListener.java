/*
 * Starts the photo-picking flow from the image activity: once all permissions pass, it marks the
 * flow as photo and opens the options dialog.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners;

import android.view.View;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.ImageActivity;

public class GalleryClickListener implements View.OnClickListener {


    private final ImageActivity activity;


    public GalleryClickListener(ImageActivity imageActivity) {
        activity=imageActivity;
    }

    public void onClick(View view) {
        if (activity.checkAllPermissions()) {
            // pendingRequest 0 marks the photo flow. DeleteClickListener and
            // ShareChooserClickListener branch on this static value.
            ImageActivity.pendingRequest = 0;
            // The dialog opens only when checkAllPermissions returned true, after pendingRequest
            // is already set.
            activity.showPhotoOptionsDialog();
        }
    }
}
