package com.ws.libs.media.crop.opengl.drawer

import android.graphics.SurfaceTexture
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.opengl.Matrix
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

/**
 * Draws the frames of a SurfaceTexture (an OES texture) so that they fill the world as a center
 * crop, then scaled by [setScale] and moved by [setTranslate]. All GL calls run on the renderer's
 * thread.
 *
 * @param rotation the video's rotation in degrees; the decoder applies it through the texture's
 * transform, so here it only swaps the frame's width and height for 90 and 270.
 */
class VideoDrawer(private val rotation: Int) {
    private var videoWidth = 1
    private var videoHeight = 1
    private var worldWidth = 1
    private var worldHeight = 1

    @Volatile
    private var scaleX = 1f

    @Volatile
    private var scaleY = 1f

    @Volatile
    private var translateX = 0f

    @Volatile
    private var translateY = 0f

    private var textureId = 0
    private var program = 0
    private var surfaceTexture: SurfaceTexture? = null
    private var surfaceTextureCallback: ((SurfaceTexture) -> Unit)? = null
    private val matrix = FloatArray(16)
    private val texMatrix = FloatArray(16)
    private val vertexBuffer = floatBuffer(floatArrayOf(-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f))
    private val coordBuffer = floatBuffer(floatArrayOf(0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f))

    fun setVideoSize(width: Int, height: Int) {
        videoWidth = width
        videoHeight = height
    }

    fun setWorldSize(width: Int, height: Int) {
        worldWidth = width
        worldHeight = height
    }

    /** [callback] gets the SurfaceTexture to decode into once the drawer is created. */
    fun getSurfaceTexture(callback: (SurfaceTexture) -> Unit) {
        surfaceTextureCallback = callback
    }

    /** Scale of the video relative to the world. */
    fun setScale(scaleX: Float, scaleY: Float) {
        this.scaleX = scaleX
        this.scaleY = scaleY
    }

    /** Move of the video in units of the world's width and height (y down). */
    fun setTranslate(translateX: Float, translateY: Float) {
        this.translateX = translateX
        this.translateY = translateY
    }

    /** Creates the texture, its SurfaceTexture and the program; needs a current GL context. */
    fun create() {
        val ids = IntArray(1)
        GLES20.glGenTextures(1, ids, 0)
        textureId = ids[0]
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
        program = GLES20.glCreateProgram()
        val vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, VERTEX_SHADER)
        val fragmentShader = loadShader(GLES20.GL_FRAGMENT_SHADER, FRAGMENT_SHADER)
        GLES20.glAttachShader(program, vertexShader)
        GLES20.glAttachShader(program, fragmentShader)
        GLES20.glLinkProgram(program)
        GLES20.glDeleteShader(vertexShader)
        GLES20.glDeleteShader(fragmentShader)
        val texture = SurfaceTexture(textureId)
        surfaceTexture = texture
        surfaceTextureCallback?.invoke(texture)
    }

    fun draw() {
        val texture = surfaceTexture ?: return
        texture.updateTexImage()
        texture.getTransformMatrix(texMatrix)

        val turned = rotation % 180 != 0
        val videoRatio = if (turned) videoHeight / videoWidth.toFloat() else videoWidth / videoHeight.toFloat()
        val worldRatio = worldWidth / worldHeight.toFloat()
        // Center crop: the side that is too long for the world reaches past it.
        val fitX = if (videoRatio > worldRatio) videoRatio / worldRatio else 1f
        val fitY = if (videoRatio > worldRatio) 1f else worldRatio / videoRatio
        Matrix.setIdentityM(matrix, 0)
        // The world spans 2 units each way, and its y points up.
        Matrix.translateM(matrix, 0, translateX * 2, -translateY * 2, 0f)
        Matrix.scaleM(matrix, 0, scaleX * fitX, scaleY * fitY, 1f)

        GLES20.glUseProgram(program)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId)
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "uTexture"), 0)
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uMatrix"), 1, false, matrix, 0)
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uTexMatrix"), 1, false, texMatrix, 0)
        val position = GLES20.glGetAttribLocation(program, "aPosition")
        val coord = GLES20.glGetAttribLocation(program, "aCoord")
        GLES20.glEnableVertexAttribArray(position)
        GLES20.glEnableVertexAttribArray(coord)
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 0, vertexBuffer)
        GLES20.glVertexAttribPointer(coord, 2, GLES20.GL_FLOAT, false, 0, coordBuffer)
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        GLES20.glDisableVertexAttribArray(position)
        GLES20.glDisableVertexAttribArray(coord)
    }

    fun release() {
        surfaceTexture?.release()
        surfaceTexture = null
        GLES20.glDeleteTextures(1, intArrayOf(textureId), 0)
        GLES20.glDeleteProgram(program)
    }

    private fun loadShader(type: Int, code: String): Int = GLES20.glCreateShader(type).also {
        GLES20.glShaderSource(it, code)
        GLES20.glCompileShader(it)
    }

    private fun floatBuffer(values: FloatArray): FloatBuffer =
        ByteBuffer.allocateDirect(values.size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().apply {
            put(values)
            position(0)
        }

    companion object {
        private const val VERTEX_SHADER = """
            attribute vec4 aPosition;
            attribute vec4 aCoord;
            uniform mat4 uMatrix;
            uniform mat4 uTexMatrix;
            varying vec2 vCoord;
            void main() {
                gl_Position = uMatrix * aPosition;
                vCoord = (uTexMatrix * aCoord).xy;
            }
        """

        private const val FRAGMENT_SHADER = """
            #extension GL_OES_EGL_image_external : require
            precision mediump float;
            varying vec2 vCoord;
            uniform samplerExternalOES uTexture;
            void main() {
                gl_FragColor = texture2D(uTexture, vCoord);
            }
        """
    }
}
