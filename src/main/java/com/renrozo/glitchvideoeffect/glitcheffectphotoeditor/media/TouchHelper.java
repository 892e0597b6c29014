package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.media;

// SKELETON: to be written (issue 5).
public class TouchHelper {
    public interface Listener {
    }

    public void register(Listener listener) {
    }

    public void onTouchEnd() {
    }
}
