/*
 * Handles a button of the image activity's exit dialog by dismissing the dialog; nothing else is
 * done, so the activity keeps running.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners;

import android.content.DialogInterface;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.ImageActivity;

public class ExitDialogListener implements DialogInterface.OnClickListener {



    private final ImageActivity activity;


    public ExitDialogListener(ImageActivity imageActivity) {
        this.activity = imageActivity;

    }

    public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
    }
}
