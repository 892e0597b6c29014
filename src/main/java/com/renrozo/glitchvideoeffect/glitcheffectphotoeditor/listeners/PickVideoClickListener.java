/*
 * Opens the system picker for videos in external media storage, tagged with the camera activity's
 * pickVideoRequestCode.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.CameraActivity;

public class PickVideoClickListener implements View.OnClickListener {

    public final CameraActivity activity;

    public PickVideoClickListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The chosen item comes back to the activity's onActivityResult under
        // pickVideoRequestCode, which is how that result is told apart from others.
        activity.startActivityForResult(
                new Intent("android.intent.action.PICK", MediaStore.Video.Media.EXTERNAL_CONTENT_URI),
                activity.pickVideoRequestCode
        );
    }
}
