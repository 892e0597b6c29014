package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.capture;

import android.media.MediaRecorder;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.view.Surface;

import com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.filter.GlFilter;

import java.io.IOException;

/**
 * Records the rendered frames to an .mp4 through the platform's MediaRecorder with a surface
 * video source. start and stop run on the UI thread; drawFrame runs on the GL thread after each
 * frame went to the screen and draws the same texture into the recorder's input surface, through
 * an EGL window surface made current on the GL thread's own context.
 */
public class VideoRecorder {
    /** Longest side of the video; the frame is scaled down to it, keeping its shape. */
    public static final int MAX_SIDE = 1280;

    public MediaRecorder mediaRecorder;
    public Surface inputSurface;
    public String outputPath;
    public volatile boolean recording;
    public int width, height;
    public int frameCount;
    public GlFilter filter = new GlFilter();
    public EGLDisplay eglDisplay;
    public EGLContext eglContext;
    public EGLSurface encoderSurface;

    /**
     * Starts recording frames of about viewWidth x viewHeight into path; audio adds the microphone.
     */
    public synchronized void start(String path, int viewWidth, int viewHeight, boolean audio) throws IOException {
        float scale = Math.min(1f, (float) MAX_SIDE / Math.max(viewWidth, viewHeight));
        // Encoders want sizes in multiples of 16.
        width = Math.max(16, (int) (viewWidth * scale) & ~15);
        height = Math.max(16, (int) (viewHeight * scale) & ~15);
        if (mediaRecorder == null) {
            mediaRecorder = new MediaRecorder();
        }
        if (audio) {
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        }
        mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
        mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mediaRecorder.setOutputFile(path);
        mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        mediaRecorder.setVideoEncodingBitRate(6000000);
        mediaRecorder.setVideoFrameRate(30);
        mediaRecorder.setVideoSize(width, height);
        if (audio) {
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        }
        try {
            mediaRecorder.prepare();
        } catch (IOException e) {
            mediaRecorder.reset();
            throw e;
        }
        inputSurface = mediaRecorder.getSurface();
        mediaRecorder.start();
        outputPath = path;
        frameCount = 0;
        recording = true;
    }

    /** Stops recording; the recorder stays for the next start until release(). */
    public synchronized void stop() {
        if (!recording) {
            return;
        }
        recording = false;
        try {
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            // No frame reached the recorder: the file holds nothing playable.
            mediaRecorder.reset();
        }
    }

    /** GL thread: draws texture into the recorder's surface while recording. */
    public synchronized void drawFrame(int texture) {
        if (!recording) {
            releaseSurface();
            return;
        }
        if (encoderSurface == null) {
            createSurface();
        }
        EGLSurface draw = EGL14.eglGetCurrentSurface(EGL14.EGL_DRAW);
        EGLSurface read = EGL14.eglGetCurrentSurface(EGL14.EGL_READ);
        EGL14.eglMakeCurrent(eglDisplay, encoderSurface, encoderSurface, eglContext);
        filter.setSize(width, height);
        filter.render(texture);
        EGLExt.eglPresentationTimeANDROID(eglDisplay, encoderSurface, System.nanoTime());
        EGL14.eglSwapBuffers(eglDisplay, encoderSurface);
        EGL14.eglMakeCurrent(eglDisplay, draw, read, eglContext);
        frameCount++;
    }

    /** GL thread: a window surface on the recorder's input, in the config of the current context. */
    public void createSurface() {
        eglDisplay = EGL14.eglGetCurrentDisplay();
        eglContext = EGL14.eglGetCurrentContext();
        int[] configId = new int[1];
        EGL14.eglQueryContext(eglDisplay, eglContext, EGL14.EGL_CONFIG_ID, configId, 0);
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        EGL14.eglChooseConfig(eglDisplay, new int[]{EGL14.EGL_CONFIG_ID, configId[0], EGL14.EGL_NONE}, 0,
                configs, 0, 1, count, 0);
        encoderSurface = EGL14.eglCreateWindowSurface(eglDisplay, configs[0], inputSurface,
                new int[]{EGL14.EGL_NONE}, 0);
    }

    /** GL thread: drops the window surface once recording has stopped. */
    public void releaseSurface() {
        if (encoderSurface != null) {
            EGL14.eglDestroySurface(eglDisplay, encoderSurface);
            encoderSurface = null;
        }
    }

    /** Stops and frees the recorder (the screen is closing). */
    public synchronized void release() {
        stop();
        if (mediaRecorder != null) {
            mediaRecorder.release();
            mediaRecorder = null;
        }
    }
}
