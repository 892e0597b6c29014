/*
 * Dialog confirm handler that leaves the gallery screen for ImageActivity. It dismisses the
 * dialog, and only when recordingState is 0 does it set exitRequested, release the activity's
 * resources, start ImageActivity with no history and finish. Unlike DeleteConfirmListener, it
 * leaves the output file in place.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.GallaryActivity;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.ImageActivity;

public class GoToImageClickListener implements DialogInterface.OnClickListener {
    public final GallaryActivity activity;

    public GoToImageClickListener(GallaryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog1, int which) {
        dialog1.dismiss();
        if (activity.recordingState == 0) {
            activity.exitRequested = 1;
            activity.releaseResources();

            Intent localIntent = new Intent(activity, ImageActivity.class);
            localIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            activity.startActivity(localIntent);
            activity.finish();
        }
    }
}
