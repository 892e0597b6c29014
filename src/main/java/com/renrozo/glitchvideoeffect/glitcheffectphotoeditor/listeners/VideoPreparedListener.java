package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners;

import android.media.MediaPlayer;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.PreviewShortActivity;

import java.text.ParseException;

public class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

    private final PreviewShortActivity activity;

    public VideoPreparedListener(PreviewShortActivity previewShortActivity) {
        activity = previewShortActivity;
    }

    public void onPrepared(MediaPlayer mediaPlayer) {
        // durationMs receives the duration in milliseconds. ProgressRunnable compares the
        // position with it to detect the end, so it must be set before polling starts.
        activity.durationMs = activity.videoView.getDuration();
        activity.seekBar.setMax(activity.durationMs);
        activity.currentTimeText.setText("00:00");
        try {
            activity.durationText.setText("" + PreviewShortActivity.formatTime(activity.durationMs));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
