package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.filter;

// SKELETON: to be written (issue 4).
public class EffectGroup {
    public void addEffect(Effect effect) {
    }

    public void addEffectAt(int index, Effect effect) {
    }

    public void removeEffect(Effect effect) {
    }

    public void refresh() {
    }
}
