/*
 * Resets the short preview when playback ends, returning video position, seek bar, time label and
 * play state to the start.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners;

import android.media.MediaPlayer;
import android.view.View;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.PreviewShortActivity;

public class VideoCompletionListener implements MediaPlayer.OnCompletionListener {


    private final PreviewShortActivity activity;

    public VideoCompletionListener(PreviewShortActivity previewShortActivity) {
        activity = previewShortActivity;
    }

    public void onCompletion(MediaPlayer mediaPlayer) {
        activity.videoView.setVisibility(View.VISIBLE);
        activity.overlayImage.setVisibility(View.VISIBLE);
        // Position and bar both go to 0, so the next MediaClickListener tap seeks to 0 and replays
        // from the beginning.
        activity.videoView.seekTo(0);
        activity.seekBar.setProgress(0);
        activity.currentTimeText.setText("00:00");
        // Polling stops here as well, so no ProgressRunnable run remains posted once the video has
        // ended.
        activity.handler.removeCallbacks(activity.progressUpdater);
        // Marking paused makes the next play/pause tap take the resume branch.
        activity.isPaused = true;
    }
}
