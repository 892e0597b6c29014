package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.filter;

import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.camera.CaptureManager;
import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.capture.VideoRecorder;

import java.io.IOException;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.opengles.GL10;

/**
 * Renders a SurfaceTexture source (camera preview or a MediaPlayer's video) through an
 * EffectGroup onto a GLSurfaceView. Each frame: the source's external texture is drawn into a
 * framebuffer (cropped to the view's shape), then through the effects, then to the screen; the
 * same final texture goes to the recorder while it records and to the capture manager when a
 * capture is pending.
 */
public class EffectRenderer implements GLSurfaceView.Renderer, SurfaceTexture.OnFrameAvailableListener {
    /** Told on the GL thread when a new source texture exists (after every new GL context). */
    public interface SourceListener {
        void onSurfaceTextureCreated(SurfaceTexture surfaceTexture);
    }

    public static final int EGL_RECORDABLE_ANDROID = 0x3142;

    public final GLSurfaceView view;
    public final EffectGroup effectGroup;
    public final CaptureManager captureManager;
    public final VideoRecorder recorder = new VideoRecorder();
    public SourceListener sourceListener;
    public volatile SurfaceTexture surfaceTexture;
    public int inputTexture;
    public final GlFilter inputFilter = GlFilter.external();
    public final GlFilter screenFilter = new GlFilter();
    public final FrameBuffer inputBuffer = new FrameBuffer();
    public final float[] surfaceMatrix = new float[16];
    public final float[] cropMatrix = new float[16];
    public volatile int width, height;
    /** Size of the source as shown (after rotation); 0 draws it stretched to the view. */
    public volatile int sourceWidth, sourceHeight;

    public EffectRenderer(GLSurfaceView view) {
        this(view, new EffectGroup());
    }

    /** Sets the view up for GL ES 2 with a recordable config and renders on demand. */
    public EffectRenderer(GLSurfaceView view, EffectGroup effectGroup) {
        this.view = view;
        this.effectGroup = effectGroup;
        this.captureManager = new CaptureManager(view);
        Matrix.setIdentityM(cropMatrix, 0);
        view.setEGLContextClientVersion(2);
        view.setEGLConfigChooser(new RecordableConfigChooser());
        view.setRenderer(this);
        view.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    public void setSourceSize(int width, int height) {
        sourceWidth = width;
        sourceHeight = height;
    }

    /** UI thread: starts recording the rendered frames into path (an .mp4). */
    public void startRecording(String path, boolean audio) throws IOException {
        recorder.start(path, width, height, audio);
    }

    public void stopRecording() {
        recorder.stop();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GlFilter.contextGeneration++;
        if (surfaceTexture != null) {
            surfaceTexture.release();
        }
        inputTexture = FrameBuffer.createTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
        SurfaceTexture texture = new SurfaceTexture(inputTexture);
        texture.setOnFrameAvailableListener(this);
        surfaceTexture = texture;
        if (sourceListener != null) {
            sourceListener.onSurfaceTextureCreated(texture);
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        SurfaceTexture texture = surfaceTexture;
        int w = width;
        int h = height;
        if (texture == null || w == 0 || h == 0) {
            return;
        }
        texture.updateTexImage();
        Matrix.setIdentityM(surfaceMatrix, 0);
        texture.getTransformMatrix(surfaceMatrix);
        updateCrop(w, h);
        Matrix.multiplyMM(inputFilter.textureMatrix, 0, surfaceMatrix, 0, cropMatrix, 0);

        inputBuffer.setup(w, h);
        inputBuffer.bind();
        inputFilter.setSize(w, h);
        inputFilter.render(inputTexture);
        int output = effectGroup.draw(inputBuffer.texture, w, h);

        GLES20.glClearColor(0f, 0f, 0f, 1f);
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
        screenFilter.setSize(w, h);
        screenFilter.render(output);
        recorder.drawFrame(output);
        captureManager.onFrameDrawn(output, w, h);
    }

    /** Crops the source to the view's shape around its centre. */
    public void updateCrop(int w, int h) {
        Matrix.setIdentityM(cropMatrix, 0);
        if (sourceWidth == 0 || sourceHeight == 0) {
            return;
        }
        float viewAspect = (float) w / h;
        float sourceAspect = (float) sourceWidth / sourceHeight;
        float sx = sourceAspect > viewAspect ? viewAspect / sourceAspect : 1f;
        float sy = sourceAspect > viewAspect ? 1f : sourceAspect / viewAspect;
        Matrix.translateM(cropMatrix, 0, 0.5f, 0.5f, 0f);
        Matrix.scaleM(cropMatrix, 0, sx, sy, 1f);
        Matrix.translateM(cropMatrix, 0, -0.5f, -0.5f, 0f);
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        view.requestRender();
    }

    /** UI thread, when the screen closes: stops and frees the recorder and the source texture. */
    public void release() {
        recorder.release();
        if (surfaceTexture != null) {
            surfaceTexture.release();
            surfaceTexture = null;
        }
    }

    /** RGBA8888 for GL ES 2 that a MediaRecorder surface accepts; any ES 2 config if none. */
    public static class RecordableConfigChooser implements GLSurfaceView.EGLConfigChooser {
        @Override
        public EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
            int[] attributes = {
                    EGL10.EGL_RED_SIZE, 8, EGL10.EGL_GREEN_SIZE, 8, EGL10.EGL_BLUE_SIZE, 8,
                    EGL10.EGL_ALPHA_SIZE, 8, EGL10.EGL_RENDERABLE_TYPE, 4 /* EGL_OPENGL_ES2_BIT */,
                    EGL_RECORDABLE_ANDROID, 1, EGL10.EGL_NONE};
            EGLConfig[] configs = new EGLConfig[1];
            int[] count = new int[1];
            if (!egl.eglChooseConfig(display, attributes, configs, 1, count) || count[0] == 0) {
                attributes = new int[]{EGL10.EGL_RENDERABLE_TYPE, 4, EGL10.EGL_NONE};
                egl.eglChooseConfig(display, attributes, configs, 1, count);
            }
            return configs[0];
        }
    }
}
