package com.renrozo.glitchvideoeffect.glitcheffectphotoeditor.filter;

import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.Matrix;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * One GL program that draws its input texture over a full-viewport quad, into whatever framebuffer
 * is bound. All GL work runs on the GL thread; the program is built on the first draw.
 */
public class GlFilter {
    public static final String VERTEX_SHADER =
            "uniform mat4 uTexMatrix;\n"
            + "attribute vec4 aPosition;\n"
            + "attribute vec4 aTexCoord;\n"
            + "varying vec2 vTexCoord;\n"
            + "void main() {\n"
            + "    gl_Position = aPosition;\n"
            + "    vTexCoord = (uTexMatrix * aTexCoord).xy;\n"
            + "}\n";

    public static final String PASS_THROUGH_SHADER =
            "precision mediump float;\n"
            + "varying vec2 vTexCoord;\n"
            + "uniform sampler2D sTexture;\n"
            + "void main() {\n"
            + "    gl_FragColor = texture2D(sTexture, vTexCoord);\n"
            + "}\n";

    /** Samples a SurfaceTexture (camera preview or decoded video). */
    public static final String EXTERNAL_SHADER =
            "#extension GL_OES_EGL_image_external : require\n"
            + "precision mediump float;\n"
            + "varying vec2 vTexCoord;\n"
            + "uniform samplerExternalOES sTexture;\n"
            + "void main() {\n"
            + "    gl_FragColor = texture2D(sTexture, vTexCoord);\n"
            + "}\n";

    // Triangle strip: bottom-left, bottom-right, top-left, top-right.
    public static final FloatBuffer VERTICES = floatBuffer(new float[]{-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f});
    // Texture coordinates in the same order, drawn as they are.
    public static final FloatBuffer PLAIN_TEXTURE = floatBuffer(new float[]{0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f});

    /** Texture coordinate sets; textureIndex picks one, -1 draws PLAIN_TEXTURE. */
    public FloatBuffer[] textureBuffers;
    public int textureIndex;
    /** True from a size change until the end of the next render(). */
    public boolean sizeChanged;
    public String fragmentShader;
    public int textureTarget;
    public int inputTexture;
    public float[] textureMatrix = new float[16];
    public int program;
    public int width, height;
    public int positionHandle, texCoordHandle, texMatrixHandle, textureHandle;
    /** The GL context the program was built in; a new context (see contextGeneration) rebuilds it. */
    public int generation;

    /** Bumped by EffectRenderer.onSurfaceCreated: every GL object made before is gone. */
    public static volatile int contextGeneration;

    public GlFilter() {
        this(PASS_THROUGH_SHADER, GLES20.GL_TEXTURE_2D);
    }

    public GlFilter(String fragmentShader) {
        this(fragmentShader, GLES20.GL_TEXTURE_2D);
    }

    public GlFilter(String fragmentShader, int textureTarget) {
        this.fragmentShader = fragmentShader;
        this.textureTarget = textureTarget;
        Matrix.setIdentityM(textureMatrix, 0);
    }

    /** A filter that reads the external (OES) texture of a SurfaceTexture. */
    public static GlFilter external() {
        return new GlFilter(EXTERNAL_SHADER, GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
    }

    public static FloatBuffer floatBuffer(float[] values) {
        FloatBuffer buffer = ByteBuffer.allocateDirect(4 * values.length).order(ByteOrder.nativeOrder()).asFloatBuffer();
        buffer.put(values).position(0);
        return buffer;
    }

    public void initTextureBuffers() {
        textureBuffers = new FloatBuffer[]{PLAIN_TEXTURE};
    }

    public void setSize(int width, int height) {
        if (width != this.width || height != this.height) {
            this.width = width;
            this.height = height;
            sizeChanged = true;
        }
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /** Compiles the program; called by the first draw. */
    public void init() {
        if (textureBuffers == null) {
            initTextureBuffers();
        }
        program = createProgram(VERTEX_SHADER, fragmentShader);
        generation = contextGeneration;
        positionHandle = GLES20.glGetAttribLocation(program, "aPosition");
        texCoordHandle = GLES20.glGetAttribLocation(program, "aTexCoord");
        texMatrixHandle = GLES20.glGetUniformLocation(program, "uTexMatrix");
        textureHandle = GLES20.glGetUniformLocation(program, "sTexture");
        onInit();
    }

    /** Subclasses look up their own uniforms here. */
    public void onInit() {
    }

    /** Subclasses set their own uniforms here, with the program in use. */
    public void onDrawUniforms() {
    }

    /** Draws texture into the bound framebuffer, then clears sizeChanged. */
    public void render(int texture) {
        inputTexture = texture;
        draw();
        sizeChanged = false;
    }

    public void draw() {
        if (program == 0 || generation != contextGeneration) {
            init();
        }
        GLES20.glUseProgram(program);
        GLES20.glViewport(0, 0, width, height);
        FloatBuffer coords = textureIndex >= 0 ? textureBuffers[textureIndex] : PLAIN_TEXTURE;
        VERTICES.position(0);
        coords.position(0);
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 0, VERTICES);
        GLES20.glEnableVertexAttribArray(positionHandle);
        GLES20.glVertexAttribPointer(texCoordHandle, 2, GLES20.GL_FLOAT, false, 0, coords);
        GLES20.glEnableVertexAttribArray(texCoordHandle);
        GLES20.glUniformMatrix4fv(texMatrixHandle, 1, false, textureMatrix, 0);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(textureTarget, inputTexture);
        GLES20.glUniform1i(textureHandle, 0);
        onDrawUniforms();
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        GLES20.glDisableVertexAttribArray(positionHandle);
        GLES20.glDisableVertexAttribArray(texCoordHandle);
        GLES20.glBindTexture(textureTarget, 0);
    }

    /** Deletes the program; the next draw builds it again. */
    public void release() {
        if (program != 0 && generation == contextGeneration) {
            GLES20.glDeleteProgram(program);
        }
        program = 0;
    }

    public static int createProgram(String vertexSource, String fragmentSource) {
        int vertex = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        int fragment = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        int program = GLES20.glCreateProgram();
        GLES20.glAttachShader(program, vertex);
        GLES20.glAttachShader(program, fragment);
        GLES20.glLinkProgram(program);
        int[] status = new int[1];
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, status, 0);
        if (status[0] != GLES20.GL_TRUE) {
            throw new RuntimeException("Could not link program: " + GLES20.glGetProgramInfoLog(program));
        }
        GLES20.glDeleteShader(vertex);
        GLES20.glDeleteShader(fragment);
        return program;
    }

    public static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
        if (compiled[0] == 0) {
            String log = GLES20.glGetShaderInfoLog(shader);
            GLES20.glDeleteShader(shader);
            throw new RuntimeException("Could not compile shader: " + log);
        }
        return shader;
    }
}
