/*
 * Dialog button handler that removes the previewed video at videoPath, then returns to the
 * creation screen and dismisses the dialog.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.CreationActivity;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.PreviewActivity;

import java.io.File;

public class DeleteVideoListener implements DialogInterface.OnClickListener {
    public final PreviewActivity previewActivity;

    public DeleteVideoListener(PreviewActivity activity) {
        this.previewActivity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        File videoFile = new File(previewActivity.videoPath);
        // The && short-circuits, so delete is tried only on an existing file. A missing file or a
        // failed delete leaves the dialog open and the screen unchanged.
        boolean videoDeleted = videoFile.exists() && videoFile.delete();

        if (videoDeleted) {
            Intent intent = new Intent(previewActivity.getApplicationContext(), CreationActivity.class);
            previewActivity.startActivity(intent);
            dialog.dismiss();
        }
    }

}
