package com.dorbetia.rtc.impl.agora.utils

import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.opengl.Matrix
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

/**
 * Draws a texture into a texture of its own through a framebuffer, turned by [setRotation] and
 * flipped by [setFlipH] / [setFlipV], at the size of [setSize]. [process] returns the output
 * texture id. Everything runs on the GL thread; [release] frees the GL objects, which are made
 * again on the next [process].
 */
class GLFrameBuffer {

    private var width = 0
    private var height = 0
    private var rotation = 0
    private var flipH = false
    private var flipV = false

    private var framebufferId = 0
    private var textureId = 0
    private var textureWidth = 0
    private var textureHeight = 0
    private var program2d = 0
    private var programOes = 0

    private val transform = FloatArray(16).also { Matrix.setIdentityM(it, 0) }

    private val vertexBuffer: FloatBuffer = floatBuffer(floatArrayOf(-1f, -1f, 1f, -1f, -1f, 1f, 1f, 1f))
    private val textureBuffer: FloatBuffer = floatBuffer(floatArrayOf(0f, 0f, 1f, 0f, 0f, 1f, 1f, 1f))

    fun setSize(width: Int, height: Int) {
        this.width = width
        this.height = height
    }

    /**
     * @param rotation degrees, 0, 90, 180 or 270
     */
    fun setRotation(rotation: Int) {
        this.rotation = rotation
    }

    fun setFlipH(flipH: Boolean) {
        this.flipH = flipH
    }

    fun setFlipV(flipV: Boolean) {
        this.flipV = flipV
    }

    /**
     * Back to no rotation and no flip.
     */
    fun resetTransform() {
        rotation = 0
        flipH = false
        flipV = false
    }

    /**
     * Drops the output texture, so the next [process] draws into a new one.
     */
    fun resetTexture() {
        deleteTexture()
    }

    /**
     * Draws [inputTexture] (of [textureType], GL_TEXTURE_2D or GL_TEXTURE_EXTERNAL_OES) and returns
     * the output texture, or -1 while no size is set.
     */
    fun process(inputTexture: Int, textureType: Int): Int {
        if (width <= 0 || height <= 0) return -1
        ensureFramebuffer()
        val program = if (textureType == GLES11Ext.GL_TEXTURE_EXTERNAL_OES) {
            if (programOes == 0) programOes = createProgram(FRAGMENT_OES)
            programOes
        } else {
            if (program2d == 0) program2d = createProgram(FRAGMENT_2D)
            program2d
        }
        val viewport = IntArray(4)
        GLES20.glGetIntegerv(GLES20.GL_VIEWPORT, viewport, 0)
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferId)
        GLES20.glViewport(0, 0, width, height)
        GLES20.glClearColor(0f, 0f, 0f, 0f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)

        Matrix.setIdentityM(transform, 0)
        Matrix.rotateM(transform, 0, rotation.toFloat(), 0f, 0f, 1f)
        Matrix.scaleM(transform, 0, if (flipH) -1f else 1f, if (flipV) -1f else 1f, 1f)

        GLES20.glUseProgram(program)
        val position = GLES20.glGetAttribLocation(program, "aPosition")
        GLES20.glEnableVertexAttribArray(position)
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 8, vertexBuffer)
        val coord = GLES20.glGetAttribLocation(program, "aTextureCoord")
        GLES20.glEnableVertexAttribArray(coord)
        GLES20.glVertexAttribPointer(coord, 2, GLES20.GL_FLOAT, false, 8, textureBuffer)
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uMVPMatrix"), 1, false, transform, 0)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(textureType, inputTexture)
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "sTexture"), 0)
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        GLES20.glDisableVertexAttribArray(position)
        GLES20.glDisableVertexAttribArray(coord)
        GLES20.glBindTexture(textureType, 0)
        GLES20.glUseProgram(0)

        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
        GLES20.glViewport(viewport[0], viewport[1], viewport[2], viewport[3])
        return textureId
    }

    fun release() {
        deleteTexture()
        if (framebufferId != 0) {
            GLES20.glDeleteFramebuffers(1, intArrayOf(framebufferId), 0)
            framebufferId = 0
        }
        if (program2d != 0) {
            GLES20.glDeleteProgram(program2d)
            program2d = 0
        }
        if (programOes != 0) {
            GLES20.glDeleteProgram(programOes)
            programOes = 0
        }
    }

    private fun ensureFramebuffer() {
        if (framebufferId == 0) {
            val ids = IntArray(1)
            GLES20.glGenFramebuffers(1, ids, 0)
            framebufferId = ids[0]
        }
        if (textureId != 0 && (textureWidth != width || textureHeight != height)) {
            deleteTexture()
        }
        if (textureId == 0) {
            val ids = IntArray(1)
            GLES20.glGenTextures(1, ids, 0)
            textureId = ids[0]
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureId)
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
            GLES20.glTexImage2D(
                GLES20.GL_TEXTURE_2D, 0, GLES20.GL_RGBA, width, height, 0,
                GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, null
            )
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
            textureWidth = width
            textureHeight = height
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, framebufferId)
            GLES20.glFramebufferTexture2D(
                GLES20.GL_FRAMEBUFFER, GLES20.GL_COLOR_ATTACHMENT0, GLES20.GL_TEXTURE_2D, textureId, 0
            )
            GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0)
        }
    }

    private fun deleteTexture() {
        if (textureId != 0) {
            GLES20.glDeleteTextures(1, intArrayOf(textureId), 0)
            textureId = 0
            textureWidth = 0
            textureHeight = 0
        }
    }

    private fun createProgram(fragmentSource: String): Int {
        val vertex = loadShader(GLES20.GL_VERTEX_SHADER, VERTEX)
        val fragment = try {
            loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource)
        } catch (e: RuntimeException) {
            GLES20.glDeleteShader(vertex)
            throw e
        }
        val program = GLES20.glCreateProgram()
        GLES20.glAttachShader(program, vertex)
        GLES20.glAttachShader(program, fragment)
        GLES20.glLinkProgram(program)
        GLES20.glDeleteShader(vertex)
        GLES20.glDeleteShader(fragment)
        val linked = IntArray(1)
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linked, 0)
        if (linked[0] != GLES20.GL_TRUE) {
            val log = GLES20.glGetProgramInfoLog(program)
            GLES20.glDeleteProgram(program)
            throw RuntimeException("GLFrameBuffer link program failed: $log")
        }
        return program
    }

    private fun loadShader(type: Int, source: String): Int {
        val shader = GLES20.glCreateShader(type)
        GLES20.glShaderSource(shader, source)
        GLES20.glCompileShader(shader)
        val compiled = IntArray(1)
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0)
        if (compiled[0] == 0) {
            val log = GLES20.glGetShaderInfoLog(shader)
            GLES20.glDeleteShader(shader)
            throw RuntimeException("GLFrameBuffer compile shader failed: $log")
        }
        return shader
    }

    companion object {
        private const val VERTEX = """
attribute vec4 aPosition;
attribute vec2 aTextureCoord;
uniform mat4 uMVPMatrix;
varying vec2 vTextureCoord;
void main() {
    gl_Position = uMVPMatrix * aPosition;
    vTextureCoord = aTextureCoord;
}
"""
        private const val FRAGMENT_2D = """
precision mediump float;
varying vec2 vTextureCoord;
uniform sampler2D sTexture;
void main() {
    gl_FragColor = texture2D(sTexture, vTextureCoord);
}
"""
        private const val FRAGMENT_OES = """
#extension GL_OES_EGL_image_external : require
precision mediump float;
varying vec2 vTextureCoord;
uniform samplerExternalOES sTexture;
void main() {
    gl_FragColor = texture2D(sTexture, vTextureCoord);
}
"""

        private fun floatBuffer(values: FloatArray): FloatBuffer {
            return ByteBuffer.allocateDirect(values.size * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer()
                .put(values)
                .also { it.position(0) }
        }
    }
}
