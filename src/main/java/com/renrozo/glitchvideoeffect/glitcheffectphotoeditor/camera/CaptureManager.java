package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.camera;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.capture.IntBufferReader;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.filter.FrameBuffer;

/**
 * Hands the next rendered frame over as a Bitmap. The renderer calls onFrameDrawn on the GL
 * thread after each frame; when a capture is pending, the frame is drawn once more into a
 * framebuffer of the same size and read back through IntBufferReader. The callback runs on the
 * GL thread.
 */
public class CaptureManager {
    public interface BitmapCallback {
        void onBitmapReady(Bitmap bitmap);
    }

    public final GLSurfaceView view;
    public final IntBufferReader reader = new IntBufferReader();
    public final FrameBuffer frameBuffer = new FrameBuffer();
    public volatile BitmapCallback pendingCallback;

    public CaptureManager(GLSurfaceView view) {
        this.view = view;
    }

    /**
     * flip turns GL's bottom-up rows into an upright bitmap (the reader's first coordinate set);
     * false keeps the rows as GL holds them.
     */
    public void captureBitmap(BitmapCallback callback, boolean flip) {
        reader.textureIndex = flip ? 0 : -1;
        pendingCallback = callback;
        if (view != null) {
            view.requestRender();
        }
    }

    /** GL thread: texture holds the frame just drawn at width x height. */
    public void onFrameDrawn(int texture, int width, int height) {
        final BitmapCallback callback = pendingCallback;
        if (callback == null) {
            return;
        }
        pendingCallback = null;
        frameBuffer.setup(width, height);
        frameBuffer.bind();
        reader.setSize(width, height);
        reader.setCallback(new IntBufferReader.BitmapCallback() {
            @Override
            public void onBitmap(Bitmap bitmap) {
                callback.onBitmapReady(bitmap);
            }
        });
        reader.render(texture);
        FrameBuffer.unbind();
    }

    /** GL thread. */
    public void release() {
        reader.release();
        frameBuffer.release();
    }
}
