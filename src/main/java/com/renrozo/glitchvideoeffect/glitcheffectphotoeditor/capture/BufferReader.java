/*
 * Copies each rendered frame into a reusable CPU-side buffer. draw() first renders through
 * GlFilter, then reads the whole width×height area as RGBA bytes with glReadPixels, then passes
 * the buffer to the subclass's onBuffer.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.capture;

import android.opengl.GLES20;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.filter.GlFilter;

import java.nio.Buffer;

public abstract class BufferReader<T extends Buffer>
        extends GlFilter
{
    public T pixelBuffer;

    @Override
    public void draw() {
        super.draw();
        // The buffer is reallocated only on the first draw or after a size change, so it always
        // matches getWidth()×getHeight() when glReadPixels writes into it.
        if (pixelBuffer == null || sizeChanged) {
            pixelBuffer = createBuffer(getWidth(), getHeight());
        }
        GLES20.glReadPixels(0, 0, getWidth(), getHeight(), GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixelBuffer);
        onBuffer(pixelBuffer);
    }

    public abstract void onBuffer(T buffer);

    public abstract T createBuffer(int width, int height);

    @Override
    public void release() {
        super.release();
        if (pixelBuffer != null)
        {
            pixelBuffer.clear();
            pixelBuffer = null;
        }
    }
}
