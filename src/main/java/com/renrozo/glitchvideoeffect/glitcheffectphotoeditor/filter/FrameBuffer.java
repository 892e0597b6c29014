package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.filter;

import android.opengl.GLES20;

/**
 * An offscreen framebuffer with one RGBA texture attached: a filter draws into it and the next
 * filter reads its texture. GL thread only.
 */
public class FrameBuffer {
    public int framebuffer;
    public int texture;
    public int width, height;
    public int generation;

    /** (Re)allocates the buffer when the size differs from the current one. */
    public void setup(int width, int height) {
        if (framebuffer != 0 && generation == GlFilter.contextGeneration
                && width == this.width && height == this.height) {
            return;
        }
        release();
        generation = GlFilter.contextGeneration;
        this.width = width;
        this.height = height;
        texture = createTexture(GLES20.GL_TEXTURE_2D);
        GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null);
        int[] ids = new int[1];
        GLES20.glGenFramebuffers(1, ids, 0);
        framebuffer = ids[0];
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer);
        GLES20.glFramebufferTexture2D(GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0,
                GLES20.GL_TEXTURE_2D, texture, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    public void bind() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebuffer);
    }

    public static void unbind() {
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
    }

    public void release() {
        // Objects of an earlier context are gone with it.
        if (framebuffer != 0 && generation == GlFilter.contextGeneration) {
            GLES20.glDeleteFramebuffers(1, new int[]{framebuffer}, 0);
            GLES20.glDeleteTextures(1, new int[]{texture}, 0);
        }
        framebuffer = 0;
        texture = 0;
    }

    /** A new texture bound to target, linear filtering, clamped edges. */
    public static int createTexture(int target) {
        int[] ids = new int[1];
        GLES20.glGenTextures(1, ids, 0);
        GLES20.glBindTexture(target, ids[0]);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(target, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        return ids[0];
    }
}
