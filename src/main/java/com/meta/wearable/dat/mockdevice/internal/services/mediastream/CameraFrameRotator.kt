/*
 * Copies camera frames to a video encoder's input surface through OpenGL ES 2, turned about the
 * screen axis. The init block sets up an EGL display, a recordable config, a context and a window
 * surface on the encoder's surface. It then builds the shader program and an external OES texture,
 * wraps that texture in the SurfaceTexture and input Surface that the camera renders into, and
 * detaches the context. After that, each drawFrame call makes the context current on the calling
 * thread, takes the newest camera image, draws it, stamps its time and swaps. release undoes the
 * setup.
 */
package com.meta.wearable.dat.mockdevice.internal.services.mediastream

import android.graphics.SurfaceTexture
import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLExt
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.opengl.Matrix
import android.view.Surface
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Draws camera frames onto the encoder's input surface, turned by [rotationDegrees]. The camera
 * renders into [inputSurface] (backed by [surfaceTexture], sized [width] x [height]); each
 * [drawFrame] copies the latest camera frame to the encoder surface through GL.
 */
internal class CameraFrameRotator(
    outputSurface: Surface,
    private val rotationDegrees: Int,
    width: Int,
    height: Int,
) {
  private val display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
  private val context: android.opengl.EGLContext
  private val eglSurface: android.opengl.EGLSurface
  private val program: Int
  private val textureId: Int
  /**
   * textureMatrix is refreshed from the SurfaceTexture on every frame, while mvpMatrix is fixed
   * once in init.
   */
  private val textureMatrix = FloatArray(16)
  private val mvpMatrix = FloatArray(16)

  val surfaceTexture: SurfaceTexture
  val inputSurface: Surface

  init {
    val version = IntArray(2)
    // The EGL major and minor versions are written to indices 0 and 1 and not used after this.
    EGL14.eglInitialize(display, version, 0, version, 1)
    val configs = arrayOfNulls<EGLConfig>(1)
    val count = IntArray(1)
    // EGL_RECORDABLE_ANDROID asks for a config whose surfaces can feed a video encoder. Only the
    // first matching config is used.
    EGL14.eglChooseConfig(
        display,
        intArrayOf(
            EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8,
            EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
            EGLExt.EGL_RECORDABLE_ANDROID, 1, EGL14.EGL_NONE),
        0, configs, 0, 1, count, 0)
    context =
        EGL14.eglCreateContext(
            display, configs[0], EGL14.EGL_NO_CONTEXT,
            intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE), 0)
    eglSurface =
        EGL14.eglCreateWindowSurface(display, configs[0], outputSurface, intArrayOf(EGL14.EGL_NONE), 0)
    // The context must be current for the program and texture calls that follow.
    EGL14.eglMakeCurrent(display, eglSurface, eglSurface, context)

    program = buildProgram()
    val textures = IntArray(1)
    GLES20.glGenTextures(1, textures, 0)
    textureId = textures[0]
    // SurfaceTexture images can only be sampled through the external OES target. Linear filtering
    // smooths the image when it is scaled to the viewport.
    GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId)
    GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
    GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)

    // setDefaultBufferSize fixes the size of the buffers that the camera gets through
    // inputSurface.
    surfaceTexture = SurfaceTexture(textureId).apply { setDefaultBufferSize(width, height) }
    inputSurface = Surface(surfaceTexture)
    // This rotates about the z axis. At 90 degrees the quad corner (1,-1) moves to (1,1), and the
    // square quad still fills the viewport at any multiple of 90.
    Matrix.setRotateM(mvpMatrix, 0, rotationDegrees.toFloat(), 0f, 0f, 1f)
    // Frames are drawn on the encoder's thread, which makes the context current there.
    EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)
  }

  /** Copies the latest camera frame to the encoder surface at [width] x [height]. */
  fun drawFrame(width: Int, height: Int) {
    // The context is made current on every call because init leaves it detached.
    EGL14.eglMakeCurrent(display, eglSurface, eglSurface, context)
    // updateTexImage takes the newest camera image into the texture and drops any older ones still
    // queued.
    surfaceTexture.updateTexImage()
    surfaceTexture.getTransformMatrix(textureMatrix)
    GLES20.glViewport(0, 0, width, height)
    GLES20.glUseProgram(program)
    val position = GLES20.glGetAttribLocation(program, "aPosition")
    val texCoord = GLES20.glGetAttribLocation(program, "aTexCoord")
    GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uMvp"), 1, false, mvpMatrix, 0)
    GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uTex"), 1, false, textureMatrix, 0)
    // The stride of 16 bytes is four floats per vertex. position(2) makes the texture-coordinate
    // attribute start at the s,t pair.
    GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 16, QUAD.position(0))
    GLES20.glEnableVertexAttribArray(position)
    GLES20.glVertexAttribPointer(texCoord, 2, GLES20.GL_FLOAT, false, 16, QUAD.position(2))
    GLES20.glEnableVertexAttribArray(texCoord)
    GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
    GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId)
    // Four vertices drawn as a triangle strip form two triangles that cover the quad.
    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
    // The encoder receives the camera image's own timestamp, in nanoseconds, not the time of
    // drawing.
    EGLExt.eglPresentationTimeANDROID(display, eglSurface, surfaceTexture.timestamp)
    EGL14.eglSwapBuffers(display, eglSurface)
  }

  /**
   * The context is detached before the surface and context are destroyed, and the display is
   * terminated last.
   */
  fun release() {
    inputSurface.release()
    surfaceTexture.release()
    EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)
    EGL14.eglDestroySurface(display, eglSurface)
    EGL14.eglDestroyContext(display, context)
    EGL14.eglReleaseThread()
    EGL14.eglTerminate(display)
  }

  private fun buildProgram(): Int {
    val program = GLES20.glCreateProgram()
    GLES20.glAttachShader(program, shader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER))
    GLES20.glAttachShader(program, shader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER))
    GLES20.glLinkProgram(program)
    return program
  }

  private fun shader(type: Int, source: String): Int =
      GLES20.glCreateShader(type).also {
        GLES20.glShaderSource(it, source)
        GLES20.glCompileShader(it)
      }

  private companion object {
    /**
     * uMvp rotates each vertex position, and uTex maps each quad corner into the camera image's
     * texture space.
     */
    const val VERTEX_SHADER =
        "uniform mat4 uMvp; uniform mat4 uTex; attribute vec4 aPosition; attribute vec4 aTexCoord;" +
            " varying vec2 vTexCoord;" +
            " void main() { gl_Position = uMvp * aPosition; vTexCoord = (uTex * aTexCoord).xy; }"
    /**
     * samplerExternalOES can be used only when the extension directive comes first in the shader.
     */
    const val FRAGMENT_SHADER =
        "#extension GL_OES_EGL_image_external : require\n" +
            "precision mediump float; varying vec2 vTexCoord; uniform samplerExternalOES sTexture;" +
            " void main() { gl_FragColor = texture2D(sTexture, vTexCoord); }"

    /** Full-screen quad: x, y, s, t per vertex. */
    val QUAD =
        ByteBuffer.allocateDirect(16 * 4)
            .order(ByteOrder.nativeOrder())
            .asFloatBuffer()
            .put(floatArrayOf(-1f, -1f, 0f, 0f, 1f, -1f, 1f, 0f, -1f, 1f, 0f, 1f, 1f, 1f, 1f, 1f))
  }
}
