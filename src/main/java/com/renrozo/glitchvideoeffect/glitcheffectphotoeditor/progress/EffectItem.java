package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.progress;

// SKELETON: to be written (issue 4).
public class EffectItem {
}
