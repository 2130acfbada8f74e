package com.dorbetia.gles.draw

import android.content.Context
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.opengl.Matrix
import androidx.annotation.RawRes
import com.dorbetia.gles.GlUtil
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

/**
 * Draws a texture over the whole viewport with the program made by [createProgram]. The vertex
 * shader takes aPosition, aTextureCoord, uMVPMatrix and uTexMatrix; the fragment shader samples
 * sTexture. A fragment shader with a samplerExternalOES binds the texture as
 * GL_TEXTURE_EXTERNAL_OES, any other as GL_TEXTURE_2D. Must be used on the GL thread.
 */
open class BaseDraw(protected val context: Context) {

    protected var program = 0
        private set
    protected var textureTarget = GLES20.GL_TEXTURE_2D
        private set

    private val vertexBuffer: FloatBuffer = floatBuffer(
        floatArrayOf(
            -1f, -1f,
            1f, -1f,
            -1f, 1f,
            1f, 1f,
        )
    )
    private val textureBuffer: FloatBuffer = floatBuffer(
        floatArrayOf(
            0f, 0f,
            1f, 0f,
            0f, 1f,
            1f, 1f,
        )
    )

    protected fun createProgram(@RawRes vertexRes: Int, @RawRes fragmentRes: Int) {
        val vertexSource = readRaw(vertexRes)
        val fragmentSource = readRaw(fragmentRes)
        textureTarget = if (fragmentSource.contains("samplerExternalOES")) {
            GLES11Ext.GL_TEXTURE_EXTERNAL_OES
        } else {
            GLES20.GL_TEXTURE_2D
        }
        program = GlUtil.createProgram(vertexSource, fragmentSource)
    }

    /**
     * @param modelMatrix position transform, e.g. aspect scaling or mirroring
     * @param textureMatrix texture coordinate transform, e.g. SurfaceTexture.getTransformMatrix
     */
    open fun draw(
        textureId: Int,
        modelMatrix: FloatArray = IDENTITY,
        textureMatrix: FloatArray = IDENTITY,
    ) {
        beginDraw(modelMatrix, textureMatrix)
        bindTexture(0, textureId, "sTexture")
        endDraw()
    }

    protected fun beginDraw(modelMatrix: FloatArray, textureMatrix: FloatArray) {
        GLES20.glUseProgram(program)
        val position = GLES20.glGetAttribLocation(program, "aPosition")
        GLES20.glEnableVertexAttribArray(position)
        GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 8, vertexBuffer)
        val textureCoord = GLES20.glGetAttribLocation(program, "aTextureCoord")
        GLES20.glEnableVertexAttribArray(textureCoord)
        GLES20.glVertexAttribPointer(textureCoord, 2, GLES20.GL_FLOAT, false, 8, textureBuffer)
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uMVPMatrix"), 1, false, modelMatrix, 0)
        GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uTexMatrix"), 1, false, textureMatrix, 0)
    }

    protected fun bindTexture(unit: Int, textureId: Int, sampler: String) {
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0 + unit)
        GLES20.glBindTexture(textureTarget, textureId)
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, sampler), unit)
    }

    protected fun endDraw() {
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        GLES20.glDisableVertexAttribArray(GLES20.glGetAttribLocation(program, "aPosition"))
        GLES20.glDisableVertexAttribArray(GLES20.glGetAttribLocation(program, "aTextureCoord"))
        GLES20.glBindTexture(textureTarget, 0)
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glUseProgram(0)
    }

    open fun release() {
        if (program != 0) {
            GLES20.glDeleteProgram(program)
            program = 0
        }
    }

    private fun readRaw(@RawRes res: Int): String {
        return context.resources.openRawResource(res).bufferedReader().use { it.readText() }
    }

    companion object {
        val IDENTITY: FloatArray = FloatArray(16).also { Matrix.setIdentityM(it, 0) }

        private fun floatBuffer(values: FloatArray): FloatBuffer {
            return ByteBuffer.allocateDirect(values.size * 4)
                .order(ByteOrder.nativeOrder())
                .asFloatBuffer()
                .put(values)
                .also { it.position(0) }
        }
    }
}
