/*
 * A self-rescheduling runnable that keeps the preview seek bar and time label in step with
 * playback. While the video plays, it writes the current position and posts itself again 200 ms
 * later. When the video is not playing, or the position equals the duration exactly, it writes a
 * final state and removes itself from the handler.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.PreviewActivity;

import java.text.ParseException;

public class ProgressUpdateTask implements Runnable {
    public final PreviewActivity previewActivity;

    public ProgressUpdateTask(PreviewActivity activity) {
        this.previewActivity = activity;
    }

    @Override
    public void run() {

        if (previewActivity.videoView.isPlaying()) {

            int currentPosition = previewActivity.videoView.getCurrentPosition();
            previewActivity.seekBar.setProgress(currentPosition);
            try {
                previewActivity.currentTimeView.setText("" + PreviewActivity.formatTime(currentPosition));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Reaching exactly durationMs resets the bar and label to zero instead of
            // rescheduling.
            if (currentPosition == previewActivity.durationMs) {
                previewActivity.seekBar.setProgress(0);
                previewActivity.currentTimeView.setText("00:00");
                previewActivity.progressHandler.removeCallbacks(previewActivity.progressTask);
            } else {

                // The 200 ms delay sets the refresh rate, about five label updates a second.
                previewActivity.progressHandler.postDelayed(previewActivity.progressTask, 200L);

            }
        } else {
            // Any run while the video is not playing jumps the bar to its max and shows the full
            // duration; for 65000 ms that is the formatTime of 65000.
            previewActivity.seekBar.setProgress(previewActivity.durationMs);
            try {
                previewActivity.currentTimeView.setText("" + PreviewActivity.formatTime(previewActivity.durationMs));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            previewActivity.progressHandler.removeCallbacks(previewActivity.progressTask);

        }
    }
}
