/*
 * Handles a dialog button that discards a recording. It closes the dialog and, when the recording
 * state is 0, stops recording, deletes the file at the activity's output path and finishes the
 * activity.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners;

import android.content.DialogInterface;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.CameraActivity;

import java.io.File;

public class DeleteFileDialogListener implements DialogInterface.OnClickListener {

    public final CameraActivity activity;

    public DeleteFileDialogListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (activity.recordingState == 0) {
            activity.stopRequested = 1;
            // Recording is stopped before the file is deleted, so deletion happens after the
            // recorder call returns.
            activity.stopRecording();
            File fdelete = new File(activity.outputPath);
            // When no file exists at the output path, the delete is skipped and the activity still
            // finishes.
            if (fdelete.exists()) {
                fdelete.delete();
            }
            // Finishing happens only in state 0; in any other state only the dialog closes.
            activity.finish();
        }
    }
}
