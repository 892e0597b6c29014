/*
 * A Runnable built from a camera activity whose run does nothing, so posting or running it has no
 * effect.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.CameraActivity;

public class NoOpRunnable implements Runnable {

    public final CameraActivity activity;

    public NoOpRunnable(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // no-op
    }
}
