/*
 * Turns each read-back frame into a Bitmap and delivers it through BitmapCallback. BufferReader
 * fills a width×height int array, one packed 4-byte RGBA pixel per int, and onBuffer copies it
 * into a new Bitmap of the chosen config. The callback gets null when either dimension is zero or
 * memory runs out. The class also builds the texture-coordinate sets the base filter draws with.
 */
package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.capture;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

public class IntBufferReader
        extends BufferReader<IntBuffer>
{
    public BitmapCallback callback;
    public Bitmap.Config config = Bitmap.Config.ARGB_8888;

    public interface BitmapCallback {
        void onBitmap(Bitmap bitmap);
    }

    public void setConfig(Bitmap.Config config) {
        this.config = config;
    }

    public void setCallback(BitmapCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onBuffer(IntBuffer buffer) {
        int width = getWidth();
        int height = getHeight();
        if (width > 0 && height > 0) {
            try {
                // array() only works on a heap-backed buffer, which createBuffer guarantees by
                // wrapping a Java int array.
                int[] array = buffer.array();
                // A fresh Bitmap is made for every frame. ARGB_8888 uses 4 bytes per pixel,
                // matching the one int per pixel that was read back.
                Bitmap bitmap = Bitmap.createBitmap(width, height, config);
                bitmap.copyPixelsFromBuffer(IntBuffer.wrap(array));
                if (callback != null) {
                    callback.onBitmap(bitmap);
                }
            }
            catch (OutOfMemoryError e) {
                // An allocation failure reaches the callback as null instead of propagating out of
                // draw().
                e.printStackTrace();
                if (callback != null) {
                    callback.onBitmap(null);
                }
            }
        }
        else if (callback != null) {
            callback.onBitmap(null);
        }
    }

    @Override
    public IntBuffer createBuffer(int width, int height) {
        // Heap-backed so onBuffer can call array(). For example, 720×1280 needs 921,600 ints,
        // about 3.7 MB.
        IntBuffer buffer = IntBuffer.wrap(new int[width * height]);
        buffer.position(0);
        return buffer;
    }

    // Texture coordinate sets, one per orientation.
    @Override
    public void initTextureBuffers() {
        float[] vtmp;

        vtmp =new float[] { 0.0F, 1.0F, 1.0F, 1.0F, 0.0F, 0.0F, 1.0F, 0.0F };
        textureBuffers = new FloatBuffer[4];
        // Each set is four (u,v) pairs: eight floats at 4 bytes each, in a native-order direct
        // buffer as OpenGL expects.
        textureBuffers[0] = ByteBuffer.allocateDirect(4 * vtmp.length).order(ByteOrder.nativeOrder()).asFloatBuffer();
        textureBuffers[0].put(vtmp).position(0);
        vtmp =new float[] { 0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 0.0F, 1.0F, 1.0F };
        textureBuffers[1] = ByteBuffer.allocateDirect(4 * vtmp.length).order(ByteOrder.nativeOrder()).asFloatBuffer();
        textureBuffers[1].put(vtmp).position(0);
        vtmp =new float[] { 1.0F, 0.0F, 0.0F, 0.0F, 1.0F, 1.0F, 0.0F, 1.0F };
        textureBuffers[2] = ByteBuffer.allocateDirect(4 * vtmp.length).order(ByteOrder.nativeOrder()).asFloatBuffer();
        textureBuffers[2].put(vtmp).position(0);
        vtmp =new float[] { 1.0F, 1.0F, 1.0F, 0.0F, 0.0F, 1.0F, 0.0F, 0.0F };
        textureBuffers[3] = ByteBuffer.allocateDirect(4 * vtmp.length).order(ByteOrder.nativeOrder()).asFloatBuffer();
        textureBuffers[3].put(vtmp).position(0);
    }
}
