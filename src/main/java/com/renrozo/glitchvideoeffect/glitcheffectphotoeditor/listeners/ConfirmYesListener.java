/*
 * Confirm handler for the short preview screen. It treats previewUri's string as a file path, and
 * only when that file exists and is deleted does it open CreationActivity and dismiss the dialog.
 * If deletion fails, the dialog stays open and nothing else happens.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.CreationActivity;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.PreviewShortActivity;

import java.io.File;

public class ConfirmYesListener implements DialogInterface.OnClickListener {
    public final PreviewShortActivity activity;

    public ConfirmYesListener(PreviewShortActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        File localFile = new File(activity.previewUri.toString());
        if ((localFile.exists()) && (localFile.delete())) {
            activity.startActivity(new Intent(activity.getApplicationContext(), CreationActivity.class));
            dialog.dismiss();
        }
    }
}
