package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.effect;

import android.content.Context;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.filter.Effect;

// SKELETON: to be written (issue 4).
public class GlitchEffect extends Effect {
    public GlitchEffect(Context context, int source) {
    }

    public void setSource(int source) {
    }
}
