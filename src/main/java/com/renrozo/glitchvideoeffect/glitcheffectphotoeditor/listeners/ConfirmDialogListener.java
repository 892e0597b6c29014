/*
 * Closes the dialog and, only when the camera activity's recording state is 0, sets the stop
 * request flag and stops recording.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners;

import android.content.DialogInterface;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.CameraActivity;

public class ConfirmDialogListener implements DialogInterface.OnClickListener {

    public final CameraActivity activity;

    public ConfirmDialogListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // In any other recording state, only the dialog closes and the activity is left as it is.
        if (activity.recordingState == 0) {
            activity.stopRequested = 1;
            activity.stopRecording();
        }
    }
}
