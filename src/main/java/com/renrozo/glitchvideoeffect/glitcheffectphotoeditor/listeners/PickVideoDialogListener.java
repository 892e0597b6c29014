/*
 * Video option of a picker dialog: starts the system picker for videos in external media storage,
 * with the held activity receiving the result, then closes the held dialog.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.ImageActivity;

public class PickVideoDialogListener implements View.OnClickListener {


    private final ImageActivity activity;
    private final Dialog dialog;


    public PickVideoDialogListener(ImageActivity imageActivity, Dialog dialog) {
        this.activity = imageActivity;
        this.dialog = dialog;
    }

    /**
     * Unlike the photo option, this does not write ImageActivity.pendingRequest, so whatever value
     * it already holds carries on to later screens.
     */
    public void onClick(View view) {

        // The picked video returns under PICK_VIDEO_REQUEST. The dialog closes only after the
        // picker is started.
        activity.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Video.Media.EXTERNAL_CONTENT_URI), activity.PICK_VIDEO_REQUEST);
        dialog.dismiss();
    }
}
