package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.effect;

import android.content.Context;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.filter.Effect;

/**
 * A glitch: an Effect whose fragment shader is a raw resource that can be swapped in place, so the
 * effect keeps its place in the group.
 */
public class GlitchEffect extends Effect {
    public final Context context;
    public int source;

    public GlitchEffect(Context context, int source) {
        super(readRaw(context, source));
        this.context = context.getApplicationContext();
        this.source = source;
    }

    public void setSource(int source) {
        this.source = source;
        setFragmentShader(readRaw(context, source));
    }
}
