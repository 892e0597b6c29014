/*
 * Reports a video playback failure in the short preview with a long toast, whatever the error
 * codes are.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.listeners;

import android.media.MediaPlayer;
import android.widget.Toast;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.ui.PreviewShortActivity;

public class VideoErrorListener implements MediaPlayer.OnErrorListener {

    private final PreviewShortActivity activity;

    public VideoErrorListener(PreviewShortActivity previewShortActivity) {
        activity = previewShortActivity;
    }

    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        Toast.makeText(activity, "can't play video", Toast.LENGTH_LONG).show();
        // Returning true tells MediaPlayer the error was handled, so the OnCompletionListener is
        // not called afterwards.
        return true;
    }
}
