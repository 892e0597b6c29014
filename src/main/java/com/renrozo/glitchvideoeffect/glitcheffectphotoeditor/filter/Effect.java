package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.filter;

// SKELETON: to be written (issue 4).
public class Effect extends GlFilter {
    public void setIntensity(float intensity) {
    }
}
