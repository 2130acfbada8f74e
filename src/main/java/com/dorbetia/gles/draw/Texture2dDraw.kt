package com.dorbetia.gles.draw

import android.content.Context
import com.dorbetia.gles.R

/**
 * Draws a GL_TEXTURE_2D texture.
 */
class Texture2dDraw(context: Context) : BaseDraw(context) {
    init {
        createProgram(
            R.raw.vertex_shader,
            R.raw.fragment_shader
        )
    }
}
