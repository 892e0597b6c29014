/*
 * Positive button of the delete dialog: removes the previewed video file, then moves the user to
 * the creations list.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.CreationActivity;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.PreviewShortActivity;

import java.io.File;

public class DeleteYesListener implements DialogInterface.OnClickListener {


    private final PreviewShortActivity activity;

    public DeleteYesListener(PreviewShortActivity previewShortActivity) {
        activity = previewShortActivity;
    }

    public void onClick(DialogInterface dialog, int which) {
        File file = new File(activity.videoPath);

        // Navigation and dismissal happen only when the file exists and delete returns true; if
        // either fails, nothing else runs and the dialog stays shown.
        if (file.exists() && file.delete()) {
                // The application context is used as the Intent source, while startActivity is
                // still called on the activity.
                activity.startActivity(new Intent(activity.getApplicationContext(), CreationActivity.class));

            dialog.dismiss();
        }
    }
}
