/*
 * Confirm handler on the gallery screen that discards the output and returns to ImageActivity. It
 * dismisses the dialog first, then acts only when recordingState is 0. In that case it sets
 * exitRequested, releases the activity's resources, deletes the file at outputPath if present, and
 * starts ImageActivity without keeping it in history before finishing.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.GallaryActivity;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.ImageActivity;

import java.io.File;

public class DeleteConfirmListener implements DialogInterface.OnClickListener {
    public final GallaryActivity activity;

    public DeleteConfirmListener(GallaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (activity.recordingState == 0)
        {
            activity.exitRequested = 1;
            activity.releaseResources();
            File localFile = new File(activity.outputPath);
            if (localFile.exists()) {
                localFile.delete();
            }
            Intent localIntent = new Intent(activity, ImageActivity.class);
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            activity.startActivity(localIntent);
            activity.finish();
        }

    }
}
