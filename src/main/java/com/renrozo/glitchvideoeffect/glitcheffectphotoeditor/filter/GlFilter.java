package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.filter;

import java.nio.FloatBuffer;

// SKELETON: to be written (issue 4).
public class GlFilter {
    public FloatBuffer[] textureBuffers;
    public boolean sizeChanged;

    public void initTextureBuffers() {
    }

    public int getWidth() {
        return 0;
    }

    public int getHeight() {
        return 0;
    }

    public void draw() {
    }

    public void release() {
    }
}
