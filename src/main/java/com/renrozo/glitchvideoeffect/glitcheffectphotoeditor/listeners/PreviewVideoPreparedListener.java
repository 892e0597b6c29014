/*
 * Once the video is prepared, reads its duration in milliseconds and makes it the seek bar's max,
 * so progress matches the playback position. It then shows 00:00 and the formatted duration.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners;

import android.media.MediaPlayer;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.PreviewActivity;

import java.text.ParseException;

public class PreviewVideoPreparedListener implements MediaPlayer.OnPreparedListener {
    public final PreviewActivity previewActivity;
    public PreviewVideoPreparedListener(PreviewActivity activity) {
        previewActivity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        previewActivity.durationMs = previewActivity.videoView.getDuration();
        previewActivity.seekBar.setMax(previewActivity.durationMs);
        previewActivity.currentTimeView.setText("00:00");
        try {
            // A ParseException from formatTime is only logged, and the duration text keeps its
            // previous value.
            previewActivity.durationView.setText("" + PreviewActivity.formatTime(previewActivity.durationMs));
        } catch (ParseException e) {
            e.printStackTrace();
        }
    }
}
