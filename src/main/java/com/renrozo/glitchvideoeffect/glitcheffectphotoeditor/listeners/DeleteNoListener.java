/*
 * Negative button of the delete dialog: it only dismisses the dialog, so the video file at
 * videoPath is left on disk.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners;

import android.content.DialogInterface;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.PreviewShortActivity;

public class DeleteNoListener implements DialogInterface.OnClickListener {

    private final PreviewShortActivity activity;

    public DeleteNoListener(PreviewShortActivity previewShortActivity) {
        activity = previewShortActivity;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
