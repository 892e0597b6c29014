package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.media;

/**
 * Turns the sound of the played video off and on.
 */
public class MuteController {
    public final MediaItem item;

    public MuteController(MediaItem item) {
        this.item = item;
    }

    public void setMuted(boolean muted) {
        item.setVolume(muted ? 0f : 1f);
    }
}
