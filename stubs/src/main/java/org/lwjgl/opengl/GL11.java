// Stand-in for lwjgl 2's GL11 (renderer library, not rebuilt): the OpenGL constants used here; every call does nothing.
package org.lwjgl.opengl;

public class GL11 {

    public static final int GL_ALPHA_TEST = 0x0BC0;
    public static final int GL_BLEND = 0x0BE2;
    public static final int GL_SCISSOR_TEST = 0x0C11;
    public static final int GL_TEXTURE_2D = 0x0DE1;
    public static final int GL_LINEAR = 0x2601;
    public static final int GL_TEXTURE_MAG_FILTER = 0x2800;
    public static final int GL_TEXTURE_MIN_FILTER = 0x2801;
    public static final int GL_TEXTURE_WRAP_S = 0x2802;
    public static final int GL_TEXTURE_WRAP_T = 0x2803;
    public static final int GL_CLAMP = 0x2900;
    public static final int GL_DEPTH_BUFFER_BIT = 0x0100;
    public static final int GL_COLOR_BUFFER_BIT = 0x4000;
    public static final int GL_UNSIGNED_BYTE = 0x1401;
    public static final int GL_RGBA = 0x1908;

    public static void glClearColor(float red, float green, float blue, float alpha) {
    }

    public static void glClear(int mask) {
    }

    /** Nothing was drawn, so the pixels read are left as they are (transparent). */
    public static void glReadPixels(int x, int y, int width, int height, int format, int type, java.nio.ByteBuffer pixels) {
    }

    /**
     * OpenGL flags an unmatched pop as a stack underflow; here push and pop keep no stack, so a
     * mismatch is never noticed.
     */
    public static void glPushMatrix() {
    }

    public static void glPopMatrix() {
    }

    public static void glEnable(int capability) {
    }

    public static void glDisable(int capability) {
    }

    public static void glScissor(int x, int y, int width, int height) {
    }

    public static void glTranslatef(float x, float y, float z) {
    }

    public static void glRotatef(float angle, float x, float y, float z) {
    }

    public static void glScalef(float x, float y, float z) {
    }

    public static void glScaled(double x, double y, double z) {
    }

    public static void glColor4f(float red, float green, float blue, float alpha) {
    }

    public static void glColor4d(double red, double green, double blue, double alpha) {
    }

    public static void glTexParameteri(int target, int name, int value) {
    }
}
