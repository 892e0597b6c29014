package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.filter;

import android.content.Context;
import android.opengl.GLES20;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A selectable effect: a fragment shader drawn by an EffectGroup, with the uniforms uIntensity
 * (0..1), uTime (seconds since the group's last refresh) and uResolution (pixels). The plain
 * constructor gives the "none" effect, which draws the frame unchanged.
 */
public class Effect extends GlFilter {
    /** What every effect shader in res/raw starts with: precision, the input and the uniforms. */
    public static final String SHADER_HEADER =
            "#ifdef GL_FRAGMENT_PRECISION_HIGH\n"
            + "precision highp float;\n"
            + "#else\n"
            + "precision mediump float;\n"
            + "#endif\n"
            + "varying vec2 vTexCoord;\n"
            + "uniform sampler2D sTexture;\n"
            + "uniform float uIntensity;\n"
            + "uniform float uTime;\n";

    public volatile float intensity = 0.5f;
    /** The intensity that refresh() brings the effect back to. */
    public float restIntensity = 0.5f;
    public volatile float time;
    public volatile boolean shaderChanged;
    public int intensityHandle, timeHandle, resolutionHandle;

    public Effect() {
        super();
    }

    public Effect(String fragmentShader) {
        super(fragmentShader);
    }

    public void setIntensity(float intensity) {
        this.intensity = intensity;
    }

    /** Swaps the shader; the GL thread rebuilds the program on the next draw. */
    public void setFragmentShader(String fragmentShader) {
        this.fragmentShader = fragmentShader;
        shaderChanged = true;
    }

    public void reset() {
        intensity = restIntensity;
    }

    @Override
    public void onInit() {
        intensityHandle = GLES20.glGetUniformLocation(program, "uIntensity");
        timeHandle = GLES20.glGetUniformLocation(program, "uTime");
        resolutionHandle = GLES20.glGetUniformLocation(program, "uResolution");
    }

    @Override
    public void onDrawUniforms() {
        GLES20.glUniform1f(intensityHandle, intensity);
        GLES20.glUniform1f(timeHandle, time);
        GLES20.glUniform2f(resolutionHandle, width, height);
    }

    @Override
    public void draw() {
        if (shaderChanged) {
            shaderChanged = false;
            release();
        }
        super.draw();
    }

    /** Reads an effect's fragment shader from a raw resource: the shared header, then its body. */
    public static String readRaw(Context context, int resource) {
        try (InputStream in = context.getResources().openRawResource(resource)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return SHADER_HEADER + out.toString("UTF-8");
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
