package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.adapter;

// SKELETON: to be written (issue 6).
public class PreviewClickListener {
    public PreviewAdapter owner;
    public int position;
}
