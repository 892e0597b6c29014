/*
 * When the preview video ends, puts it back at the start: it rewinds the video and the seek bar to
 * 0, shows the play button, sets the time to 00:00 and stops progress updates.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners;

import android.media.MediaPlayer;
import android.view.View;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.PreviewActivity;

public class PreviewVideoCompletionListener implements MediaPlayer.OnCompletionListener {
    public final PreviewActivity previewActivity;

    public PreviewVideoCompletionListener(PreviewActivity activity) {
        this.previewActivity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        previewActivity.videoView.setVisibility(View.VISIBLE);
        previewActivity.playButton.setVisibility(View.VISIBLE);
        previewActivity.videoView.seekTo(0);
        previewActivity.seekBar.setProgress(0);
        previewActivity.currentTimeView.setText("00:00");
        // Cancelling a pending progress task matters here: run while not playing, that task would
        // overwrite the 0 progress and 00:00 with the full duration.
        previewActivity.progressHandler.removeCallbacks(previewActivity.progressTask);
        // With isPaused true, the next play tap takes the resume branch, which seeks to progress
        // 0.
        previewActivity.isPaused = true;
    }
}
