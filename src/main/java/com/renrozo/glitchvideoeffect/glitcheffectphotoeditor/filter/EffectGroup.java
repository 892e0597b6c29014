package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.filter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The ordered effects of a screen, drawn one after another through two framebuffers that take
 * turns. Changed on the UI thread, drawn on the GL thread. An effect is held at most once.
 */
public class EffectGroup {
    public final List<Effect> effects = new CopyOnWriteArrayList<>();
    public final FrameBuffer[] buffers = {new FrameBuffer(), new FrameBuffer()};
    public volatile long startNanos = System.nanoTime();

    public void addEffect(Effect effect) {
        addEffectAt(effects.size(), effect);
    }

    /** An index past the end adds at the end. */
    public synchronized void addEffectAt(int index, Effect effect) {
        if (effect != null && !effects.contains(effect)) {
            effects.add(Math.min(index, effects.size()), effect);
        }
    }

    /** Null, or an effect the group does not hold, changes nothing. */
    public synchronized void removeEffect(Effect effect) {
        effects.remove(effect);
    }

    /** Restarts the effects' clock and brings each held effect back to its rest intensity. */
    public void refresh() {
        startNanos = System.nanoTime();
        for (Effect effect : effects) {
            effect.reset();
        }
    }

    /**
     * GL thread: draws texture through every effect at width x height and returns the texture of
     * the last output (texture itself when the group is empty). Leaves the screen bound.
     */
    public int draw(int texture, int width, int height) {
        float time = (System.nanoTime() - startNanos) / 1e9f;
        int i = 0;
        for (Effect effect : effects) {
            FrameBuffer buffer = buffers[i++ % 2];
            buffer.setup(width, height);
            buffer.bind();
            effect.setSize(width, height);
            effect.time = time;
            effect.render(texture);
            texture = buffer.texture;
        }
        FrameBuffer.unbind();
        return texture;
    }

    /** GL thread: frees the framebuffers and the programs of the held effects. */
    public void release() {
        for (Effect effect : effects) {
            effect.release();
        }
        for (FrameBuffer buffer : buffers) {
            buffer.release();
        }
    }
}
