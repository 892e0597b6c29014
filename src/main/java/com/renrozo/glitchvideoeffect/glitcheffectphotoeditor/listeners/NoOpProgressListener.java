/*
 * Implements ProgressTracker.ProgressListener for the camera activity with three empty callbacks.
 * Start, per-item progress and finish events, including the finished item's boolean flag, are
 * received and discarded with no effect on any state.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.progress.EffectItem;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.progress.ProgressTracker;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.CameraActivity;

public class NoOpProgressListener implements ProgressTracker.ProgressListener {

    public final CameraActivity activity;

    public NoOpProgressListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStarted() {
        // no-op
    }

    @Override
    public void onItemProgress(EffectItem effectItem) {
        // no-op
    }

    @Override
    public void onItemFinished(EffectItem effectItem, boolean b) {
        // no-op
    }
}
