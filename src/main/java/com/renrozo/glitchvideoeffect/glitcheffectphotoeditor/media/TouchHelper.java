package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.media;

import java.util.ArrayList;

/**
 * Hand touch: while it is on, a touch gesture drives the effect, and each registered listener is
 * told when the gesture ends (the finger is lifted).
 */
public class TouchHelper {
    public interface Listener {
        void onTouchEnd();
    }

    public final ArrayList<Listener> listeners = new ArrayList<>();

    /** A listener registered again is kept once. */
    public void register(Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void onTouchEnd() {
        for (Listener listener : listeners) {
            listener.onTouchEnd();
        }
    }
}
