package com.dorbetia.gles.draw

import android.content.Context
import android.opengl.GLES20
import com.dorbetia.gles.R

/**
 * Draws an NV21 frame kept in two GL_TEXTURE_2D textures: the Y plane (LUMINANCE) and the
 * interleaved VU plane at half size (LUMINANCE_ALPHA), converted to RGB in the shader.
 */
class TextureNv21Draw(context: Context) : BaseDraw(context) {
    init {
        createProgram(
            R.raw.vertex_shader,
            R.raw.fragment_shader_nv21
        )
    }

    fun draw(
        yTextureId: Int,
        uvTextureId: Int,
        modelMatrix: FloatArray = IDENTITY,
        textureMatrix: FloatArray = IDENTITY,
    ) {
        beginDraw(modelMatrix, textureMatrix)
        bindTexture(0, yTextureId, "yTexture")
        bindTexture(1, uvTextureId, "uvTexture")
        endDraw()
        // endDraw unbound the last active unit (1) and made unit 0 active again.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
    }
}
