/*
 * Turns planar I420 frames into textures and draws them on a quad that fills the view.
 * buildProgram must run first, on a thread with a current GL context. Each frame then calls
 * buildTextures to upload the three planes and drawFrame to draw them. The texture coordinates are
 * shared state, rebuilt from textureCoords whenever the frame size or the zoom changes, and they
 * also trim row padding. The static helpers are reused by GLProgram_nv12.
 */
package com.taltalia.qvplayer.view;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Draws I420 frames (separate Y, U and V planes) with a GLES 2 shader, converting to RGB on the
 * GPU. scaleWithScaleRatio zooms into the picture around a point given as fractions of the view.
 */
public class GLProgram {

    static final String VERTEX_SHADER =
            "attribute vec4 vPosition;\n"
                    + "attribute vec2 a_texCoord;\n"
                    + "varying vec2 tc;\n"
                    + "void main() {\n"
                    + "  gl_Position = vPosition;\n"
                    + "  tc = a_texCoord;\n"
                    + "}\n";

    /**
     * Each plane is sampled as a one-channel texture read from .r. Luma has the 16/255 black level
     * removed and is scaled by 1.164, chroma is centred by removing 128/255, and then V and U add
     * their weights per colour channel: the usual video-range YUV to RGB step.
     */
    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n"
                    + "uniform sampler2D tex_y;\n"
                    + "uniform sampler2D tex_u;\n"
                    + "uniform sampler2D tex_v;\n"
                    + "varying vec2 tc;\n"
                    + "void main() {\n"
                    + "  vec4 c = vec4((texture2D(tex_y, tc).r - 16./255.) * 1.164);\n"
                    + "  vec4 U = vec4(texture2D(tex_u, tc).r - 128./255.);\n"
                    + "  vec4 V = vec4(texture2D(tex_v, tc).r - 128./255.);\n"
                    + "  c += V * vec4(1.596, -0.813, 0, 0);\n"
                    + "  c += U * vec4(0, -0.392, 2.017, 0);\n"
                    + "  c.a = 1.0;\n"
                    + "  gl_FragColor = c;\n"
                    + "}\n";

    /**
     * Two floats per vertex in triangle-strip order (bottom-left, bottom-right, top-left,
     * top-right), covering the whole view.
     */
    static final float[] SQUARE_VERTICES = {-1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f};

    private final int textureIndex;
    private int program = -1;
    private int positionHandle = -1;
    private int coordHandle = -1;
    private int yHandle = -1, uHandle = -1, vHandle = -1;
    private final int[] textures = new int[3];
    private boolean isProgBuilt = false;
    private final FloatBuffer vertexBuffer = floatBuffer(SQUARE_VERTICES);
    /**
     * Starts as the whole frame with no padding trim, and is replaced rather than changed in
     * place.
     */
    private FloatBuffer coordBuffer = floatBuffer(textureCoords(1f, 0.5f, 0.5f, 1f));
    /**
     * -1 so the first frame always counts as a size change and allocates textures.
     */
    private int frameWidth = -1, frameHeight = -1, frameLinesize = -1;

    /**
     * textureIndex: the first of the three texture units this program uses (0 uses 0, 1, 2).
     */
    public GLProgram(int textureIndex) {
        this.textureIndex = textureIndex;
    }

    static FloatBuffer floatBuffer(float[] values) {
        // Direct and in native order because GLES reads the data from native memory; 4 bytes per
        // float.
        FloatBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer();
        // position(0) makes GL read from the first value rather than from after the put.
        buffer.put(values).position(0);
        return buffer;
    }

    /**
     * Texture coordinates of the part shown at zoom ratio around (cx, cy), clamped to the frame;
     * widthRatio crops the row padding (width / linesize).
     */
    static float[] textureCoords(float zoom, float cx, float cy, float widthRatio) {
        // A zoom below 1, including 0, is treated as 1, so the whole frame shows and there is no
        // division by zero.
        float half = 0.5f / Math.max(1f, zoom);
        // Keeps the window inside the frame. For zoom 2, cx 0.9 and cy 0.5, half is 0.25, left is
        // min(0.5, 0.65) = 0.5, top 0.25, right 1 and bottom 0.75, so the view is pinned to the
        // right edge instead of running past it.
        float left = Math.max(0f, Math.min(1f - 2 * half, cx - half));
        float top = Math.max(0f, Math.min(1f - 2 * half, cy - half));
        // Only the horizontal edges are scaled. With width 1000 and linesize 1024 the ratio is
        // about 0.977, so the padding bytes at the end of each row never show.
        float right = (left + 2 * half) * widthRatio;
        float bottom = top + 2 * half;
        left *= widthRatio;
        // The bottom vertices take the larger t, so the first row of the texture lands at the top
        // of the view.
        return new float[]{left, bottom, right, bottom, left, top, right, top};
    }

    public boolean isProgramBuilt() {
        return isProgBuilt;
    }

    public void buildProgram() {
        program = createProgram(VERTEX_SHADER, FRAGMENT_SHADER);
        positionHandle = GLES20.glGetAttribLocation(program, "vPosition");
        coordHandle = GLES20.glGetAttribLocation(program, "a_texCoord");
        yHandle = GLES20.glGetUniformLocation(program, "tex_y");
        uHandle = GLES20.glGetUniformLocation(program, "tex_u");
        vHandle = GLES20.glGetUniformLocation(program, "tex_v");
        // createProgram returns 0 on a failed compile or link, which leaves this false.
        isProgBuilt = program > 0;
    }

    private float zoom = 1f, zoomX = 0.5f, zoomY = 0.5f;

    public void scaleWithScaleRatio(float zoomRatio, float firstX, float firstY) {
        zoom = zoomRatio;
        zoomX = firstX;
        zoomY = firstY;
        // Takes effect on the next drawFrame, which reads the coordinate buffer.
        updateCoords();
    }

    private void updateCoords() {
        float widthRatio = frameLinesize > 0 && frameWidth > 0 ? (float) frameWidth / frameLinesize : 1f;
        coordBuffer = floatBuffer(textureCoords(zoom, zoomX, zoomY, widthRatio));
    }

    /**
     * Uploads the planes of a frame of width x height whose rows are linesize bytes long.
     */
    public void buildTextures(ByteBuffer y, ByteBuffer u, ByteBuffer v, int width, int height, int linesize) {
        // A change in linesize alone also counts, because it changes both the texture width and
        // the padding trim.
        boolean sizeChanged = width != frameWidth || height != frameHeight || linesize != frameLinesize;
        if (sizeChanged) {
            frameWidth = width;
            frameHeight = height;
            frameLinesize = linesize;
            updateCoords();
            // Old textures are deleted only if some were made, and then three fresh names are
            // taken for the new size.
            if (textures[0] != 0) GLES20.glDeleteTextures(3, textures, 0);
            GLES20.glGenTextures(3, textures, 0);
        }
        upload(textures[0], y, linesize, height, sizeChanged);
        // Chroma planes are half size each way, and an odd height rounds down: 1081 rows give 540
        // chroma rows.
        upload(textures[1], u, linesize / 2, height / 2, sizeChanged);
        upload(textures[2], v, linesize / 2, height / 2, sizeChanged);
    }

    static void upload(int texture, ByteBuffer data, int width, int height, boolean allocate) {
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        if (allocate) {
            // glTexImage2D allocates storage at the new size, and later frames of the same size
            // overwrite it with glTexSubImage2D. The texture width is linesize, so padding is
            // uploaded and then hidden by the coordinates.
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE, width, height, 0,
                    GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, data);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            // Linear filtering without mipmaps and clamp-to-edge wrapping are what GLES 2 allows
            // for textures whose sizes are not powers of two, which covers most frame sizes.
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        } else {
            GLES20.glTexSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, width, height,
                    GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, data);
        }
    }

    public void drawFrame() {
        GLES20.glUseProgram(program);
        // Stride 8 is two floats of 4 bytes per vertex.
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 8, vertexBuffer);
        GLES20.glEnableVertexAttribArray(positionHandle);
        GLES20.glVertexAttribPointer(coordHandle, 2, GLES20.GL_FLOAT, false, 8, coordBuffer);
        GLES20.glEnableVertexAttribArray(coordHandle);
        int[] handles = {yHandle, uHandle, vHandle};
        for (int i = 0; i < 3; i++) {
            // Each plane goes on its own unit counted from textureIndex, and its sampler uniform
            // is set to that unit number.
            GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + textureIndex + i);
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[i]);
            GLES20.glUniform1i(handles[i], textureIndex + i);
        }
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        // glFinish blocks until the GPU has finished the draw.
        GLES20.glFinish();
        GLES20.glDisableVertexAttribArray(positionHandle);
        GLES20.glDisableVertexAttribArray(coordHandle);
    }

    static int createProgram(String vertexSource, String fragmentSource) {
        int vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource);
        int pixelShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource);
        int program = GLES20.glCreateProgram();
        if (program != 0) {
            GLES20.glAttachShader(program, vertexShader);
            GLES20.glAttachShader(program, pixelShader);
            GLES20.glLinkProgram(program);
            int[] linkStatus = new int[1];
            GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0);
            // A failed link deletes the program and returns 0.
            if (linkStatus[0] != GLES20.GL_TRUE) {
                GLES20.glDeleteProgram(program);
                program = 0;
            }
        }
        return program;
    }

    static int loadShader(int shaderType, String source) {
        int shader = GLES20.glCreateShader(shaderType);
        if (shader != 0) {
            GLES20.glShaderSource(shader, source);
            GLES20.glCompileShader(shader);
            int[] compiled = new int[1];
            GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0);
            // A failed compile deletes the shader and returns 0.
            if (compiled[0] == 0) {
                GLES20.glDeleteShader(shader);
                shader = 0;
            }
        }
        return shader;
    }
}
