/*
 * Toggles preview playback. Resuming seeks to the seek bar's position, starts the video and
 * schedules the progress task 200 ms out. Pausing stops the video and cancels that task. isPaused
 * chooses the branch.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners;

import android.view.View;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.PreviewActivity;

/**
 * Play/pause toggle driven by isPaused.
 */
public class PlayPauseListener implements View.OnClickListener {
    public final PreviewActivity previewActivity;

    public PlayPauseListener(PreviewActivity activity) {
        this.previewActivity = activity;
    }

    @Override
    public void onClick(View view) {
        if (previewActivity.isPaused) {
            // Progress is in milliseconds, because the prepared listener sets the seek bar's max
            // to the duration.
            previewActivity.videoView.seekTo(previewActivity.seekBar.getProgress());
            previewActivity.videoView.start();
            previewActivity.progressHandler.postDelayed(previewActivity.progressTask, 200L);
            previewActivity.videoView.setVisibility(View.VISIBLE);
            previewActivity.playButton.setVisibility(View.GONE);
        } else {
            previewActivity.videoView.pause();
            // Removing the callback stops the self-reposting progress task while the video is
            // paused.
            previewActivity.progressHandler.removeCallbacks(previewActivity.progressTask);
            previewActivity.playButton.setVisibility(View.VISIBLE);
        }

        // Each tap flips it, so the next tap does the other.
        previewActivity.isPaused = !previewActivity.isPaused;
    }
}
