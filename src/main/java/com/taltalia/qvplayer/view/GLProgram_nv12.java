/*
 * Draws NV12 frames the way GLProgram draws I420 ones, reusing its vertex shader, quad, buffer,
 * coordinate, upload and program helpers. buildProgramNV12 must run first, with a current GL
 * context. Each frame then calls buildTexturesNV12 to upload the Y plane and the interleaved
 * chroma plane, and drawFrameNV12 to draw them. Zoom and frame size share one set of texture
 * coordinates, rebuilt when either changes.
 */
package com.taltalia.qvplayer.view;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

/**
 * Draws NV12 frames (a Y plane and an interleaved UV plane) with a GLES 2 shader; the same zoom
 * as GLProgram.
 */
public class GLProgram_nv12 {

    private static final String FRAGMENT_SHADER =
            "precision mediump float;\n"
                    + "uniform sampler2D tex_y;\n"
                    + "uniform sampler2D tex_uv;\n"
                    + "varying vec2 tc;\n"
                    + "void main() {\n"
                    + "  vec4 c = vec4((texture2D(tex_y, tc).r - 16./255.) * 1.164);\n"
                    + "  vec4 uv = texture2D(tex_uv, tc);\n"
                    + "  vec4 U = vec4(uv.r - 128./255.);\n"
                    + "  vec4 V = vec4(uv.a - 128./255.);\n"
                    + "  c += V * vec4(1.596, -0.813, 0, 0);\n"
                    + "  c += U * vec4(0, -0.392, 2.017, 0);\n"
                    + "  c.a = 1.0;\n"
                    + "  gl_FragColor = c;\n"
                    + "}\n";

    private final int textureIndex;
    private int program = -1;
    private int positionHandle = -1, coordHandle = -1, yHandle = -1, uvHandle = -1;
    private final int[] textures = new int[2];
    private boolean isProgBuilt = false;
    private final FloatBuffer vertexBuffer = GLProgram.floatBuffer(GLProgram.SQUARE_VERTICES);
    private FloatBuffer coordBuffer = GLProgram.floatBuffer(GLProgram.textureCoords(1f, 0.5f, 0.5f, 1f));
    /**
     * -1 so the first frame always allocates both textures.
     */
    private int frameWidth = -1, frameHeight = -1, frameLinesize = -1;
    private float zoom = 1f, zoomX = 0.5f, zoomY = 0.5f;

    public GLProgram_nv12(int textureIndex) {
        this.textureIndex = textureIndex;
    }

    public boolean isProgramBuilt() {
        return isProgBuilt;
    }

    public void buildProgramNV12() {
        program = GLProgram.createProgram(GLProgram.VERTEX_SHADER, FRAGMENT_SHADER);
        positionHandle = GLES20.glGetAttribLocation(program, "vPosition");
        coordHandle = GLES20.glGetAttribLocation(program, "a_texCoord");
        yHandle = GLES20.glGetUniformLocation(program, "tex_y");
        uvHandle = GLES20.glGetUniformLocation(program, "tex_uv");
        // True only when createProgram returned a program, that is, both shaders compiled and
        // linked.
        isProgBuilt = program > 0;
    }

    public void scaleWithScaleRatio(float zoomRatio, float firstX, float firstY) {
        // Applied from the next drawFrameNV12. The fractions of the view pick the zoom centre,
        // which is clamped as in GLProgram.textureCoords.
        zoom = zoomRatio;
        zoomX = firstX;
        zoomY = firstY;
        updateCoords();
    }

    private void updateCoords() {
        // Until a frame size is known the padding trim is 1, and only the zoom applies.
        float widthRatio = frameLinesize > 0 && frameWidth > 0 ? (float) frameWidth / frameLinesize : 1f;
        coordBuffer = GLProgram.floatBuffer(GLProgram.textureCoords(zoom, zoomX, zoomY, widthRatio));
    }

    public void buildTexturesNV12(ByteBuffer y, ByteBuffer uv, int width, int height, int linesize) {
        // Any change of width, height or linesize drops both textures and makes new ones at the
        // new size.
        boolean sizeChanged = width != frameWidth || height != frameHeight || linesize != frameLinesize;
        if (sizeChanged) {
            frameWidth = width;
            frameHeight = height;
            frameLinesize = linesize;
            updateCoords();
            if (textures[0] != 0) GLES20.glDeleteTextures(2, textures, 0);
            GLES20.glGenTextures(2, textures, 0);
        }
        // The Y plane goes through the shared upload, with rows of linesize bytes.
        GLProgram.upload(textures[0], y, linesize, height, sizeChanged);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[1]);
        if (sizeChanged) {
            // linesize / 2 texels of two bytes each make a chroma row linesize bytes long, like a
            // Y row, and the height halves, rounding down when odd. Linesize 1024 and height 720
            // give a 512 by 360 texture.
            GLES20.glTexImage2D(GLES20.GL_TEXTURE_2D, 0, GLES20.GL_LUMINANCE_ALPHA, linesize / 2, height / 2, 0,
                    GLES20.GL_LUMINANCE_ALPHA, GLES20.GL_UNSIGNED_BYTE, uv);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
            GLES20.glTexParameterf(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
            // Clamp-to-edge wrapping without mipmaps, as for the Y plane, suits sizes that are not
            // powers of two.
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        } else {
            GLES20.glTexSubImage2D(GLES20.GL_TEXTURE_2D, 0, 0, 0, linesize / 2, height / 2,
                    GLES20.GL_LUMINANCE_ALPHA, GLES20.GL_UNSIGNED_BYTE, uv);
        }
    }

    public void drawFrameNV12() {
        GLES20.glUseProgram(program);
        GLES20.glVertexAttribPointer(positionHandle, 2, GLES20.GL_FLOAT, false, 8, vertexBuffer);
        GLES20.glEnableVertexAttribArray(positionHandle);
        GLES20.glVertexAttribPointer(coordHandle, 2, GLES20.GL_FLOAT, false, 8, coordBuffer);
        GLES20.glEnableVertexAttribArray(coordHandle);
        // Y sits on unit textureIndex and UV on the next one, and each sampler uniform is set to
        // its unit number.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + textureIndex);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[0]);
        GLES20.glUniform1i(yHandle, textureIndex);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + textureIndex + 1);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[1]);
        GLES20.glUniform1i(uvHandle, textureIndex + 1);
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4);
        // Waits for the GPU to finish the draw before the attribute arrays are disabled.
        GLES20.glFinish();
        GLES20.glDisableVertexAttribArray(positionHandle);
        GLES20.glDisableVertexAttribArray(coordHandle);
    }
}
