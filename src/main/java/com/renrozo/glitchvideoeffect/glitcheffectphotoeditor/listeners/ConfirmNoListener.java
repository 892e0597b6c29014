/*
 * Handles the negative button of a confirmation dialog by dismissing it; the activity reference is
 * stored but the click only closes the dialog and changes no state.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners;

import android.content.DialogInterface;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.PreviewShortActivity;

public class ConfirmNoListener implements DialogInterface.OnClickListener {


    private final PreviewShortActivity activity;


    public ConfirmNoListener(PreviewShortActivity previewShortActivity) {
        activity = previewShortActivity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
