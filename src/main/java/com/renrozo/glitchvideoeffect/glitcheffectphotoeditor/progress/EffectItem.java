package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.progress;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.filter.Effect;

/**
 * One effect tile: its shader (a raw resource, 0 for none), its thumbnail drawable and, once
 * loaded, its Effect.
 */
public class EffectItem {
    public final int shader;
    public final int thumbnail;
    public Effect effect;

    public EffectItem(int shader, int thumbnail) {
        this.shader = shader;
        this.thumbnail = thumbnail;
    }
}
