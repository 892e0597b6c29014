package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.media;

// SKELETON: to be written (issue 5).
public class MuteController {
    public void setMuted(boolean muted) {
    }
}
