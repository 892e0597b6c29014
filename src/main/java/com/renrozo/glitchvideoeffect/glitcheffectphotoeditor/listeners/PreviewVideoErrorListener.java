/*
 * Shows a long "can't play video" toast on any playback error. It returns true to mark the error
 * handled, so MediaPlayer does not also call the completion listener.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners;

import android.media.MediaPlayer;
import android.widget.Toast;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.PreviewActivity;

public class PreviewVideoErrorListener implements MediaPlayer.OnErrorListener {
    public final PreviewActivity previewActivity;

    public PreviewVideoErrorListener(PreviewActivity activity) {
        this.previewActivity = activity;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        Toast.makeText(previewActivity, "can't play video", Toast.LENGTH_LONG).show();
        return true;
    }
}
