/*
 * Starts or stops camera recording on each click, based on the activity's isRecording. It swaps
 * the icon to show the next action: the stop icon while recording, the record icon after stopping.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners;

import android.view.View;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.R;
import androidx.core.content.res.ResourcesCompat;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.CameraActivity;

public class RecordToggleListener implements View.OnClickListener {
    public final CameraActivity cameraActivity;
    public RecordToggleListener(CameraActivity activity) {
        cameraActivity = activity;
    }

    @Override
    public void onClick(View v) {
        // isRecording is not changed here. The next click takes the other branch only if
        // startRecording or stopRecording updates it.
        if (cameraActivity.isRecording ) {
            cameraActivity.stopRecording();
            cameraActivity.recordIcon.setImageDrawable(ResourcesCompat.getDrawable(cameraActivity.getResources(), R.drawable.ic_record, null));
        } else {
            cameraActivity.startRecording();
            cameraActivity.recordIcon.setImageDrawable(ResourcesCompat.getDrawable(cameraActivity.getResources(), R.drawable.ic_record_stop, null));
        }
    }
}
