/*
 * Play/pause toggle for the short preview's video, driven by the activity's isPaused flag and
 * sharing its handler and progressUpdater with ProgressRunnable and the completion listener.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners;

import android.view.View;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.PreviewShortActivity;

public class MediaClickListener implements View.OnClickListener {


    private final PreviewShortActivity activity;

    public MediaClickListener(PreviewShortActivity previewShortActivity) {
        activity = previewShortActivity;
    }

    public void onClick(View view) {
        if (activity.isPaused) {
            // Resuming seeks to the seek bar position first, so a drag while paused takes effect;
            // e.g. progress 5000 restarts playback at 5000 ms.
            activity.videoView.seekTo(activity.seekBar.getProgress());
            activity.videoView.start();
            // Restarts the 200 ms progress polling; the pause branch removes the same callback so
            // only one loop runs at a time.
            activity.handler.postDelayed(activity.progressUpdater, 200);
            activity.videoView.setVisibility(View.VISIBLE);

            activity.overlayImage.setVisibility(View.GONE);
        } else {
            activity.videoView.pause();
            activity.handler.removeCallbacks(activity.progressUpdater);
            activity.overlayImage.setVisibility(View.VISIBLE);
        }
        // The flag flips after either branch, so each click alternates between the two states.
        activity.isPaused = !activity.isPaused;
    }
}
