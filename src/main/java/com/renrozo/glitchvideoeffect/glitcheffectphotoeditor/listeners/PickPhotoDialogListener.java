/*
 * Button inside the photo options dialog that launches the system image picker and then closes the
 * dialog.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.ImageActivity;

public class PickPhotoDialogListener implements View.OnClickListener {



    private final ImageActivity activity;


    private final Dialog dialog;

    public PickPhotoDialogListener(ImageActivity imageActivity,  Dialog dialog) {
       this.activity = imageActivity;
        this.dialog = dialog;
    }

    public void onClick(View view) {
        // Marks the photo flow (0) again so later preview screens branch to image handling.
        ImageActivity.pendingRequest = 0;
        // ACTION_PICK on the external images URI lets the user choose a stored image; the result
        // returns to the activity's onActivityResult with PICK_PHOTO_REQUEST as request code.
        this.activity.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), ImageActivity.PICK_PHOTO_REQUEST);
        // The dialog is dismissed after the launch, so it does not remain over the activity when
        // the picker returns.
        dialog.dismiss();
    }
}
