/*
 * A repeating runnable posted on the preview activity's handler every 200 ms while the video
 * plays. Each run updates the seek bar and the elapsed time label, then either reposts itself or
 * stops, and it relies on durationMs being set by the prepared listener beforehand.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.PreviewShortActivity;

import java.text.ParseException;

/**
 * Keeps the seek bar and elapsed time in step with the playing video.
 */
public class ProgressRunnable implements  Runnable {

    /**
     * Every field read here belongs to the activity, so the runnable holds no state of its own.
     */
    private final PreviewShortActivity activity;

    public ProgressRunnable(PreviewShortActivity previewShortActivity) {
        activity = previewShortActivity;
    }
    public void run() {
        if (activity.videoView.isPlaying()) {
            int currentPosition = activity.videoView.getCurrentPosition();
            activity.seekBar.setProgress(currentPosition);

            // formatTime declares ParseException; on failure the stack trace is printed and the
            // label keeps its old text.
            try {
                activity.currentTimeText.setText("" + PreviewShortActivity.formatTime(currentPosition));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // durationMs holds the duration set in onPrepared. Reaching it exactly resets the
            // bar to zero and ends polling.
            if (currentPosition == activity.durationMs) {
                activity.seekBar.setProgress(0);
                activity.currentTimeText.setText("00:00");
                activity.handler.removeCallbacks(activity.progressUpdater);
                return;
            }
            // Reposting progressUpdater, the activity's shared instance, lets MediaClickListener
            // and the completion listener cancel the same loop with removeCallbacks.
            activity.handler.postDelayed(activity.progressUpdater, 200);
            return;
        }
        // Not playing means paused or finished; the bar is pinned to the full duration and polling
        // stops until a new post.
        activity.seekBar.setProgress(activity.durationMs);

        try {
            activity.currentTimeText.setText("" + PreviewShortActivity.formatTime(activity.durationMs));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        activity.handler.removeCallbacks(activity.progressUpdater);
    }
}
