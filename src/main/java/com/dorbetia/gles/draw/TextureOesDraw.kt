/*
 * Passes the shared vertex shader and the OES fragment shader resources to createProgram during
 * construction.
 */
package com.dorbetia.gles.draw

import android.content.Context
import com.dorbetia.gles.R

/**
 * SurfaceTexture 绑定
 */
class TextureOesDraw(context: Context): BaseDraw(context) {
    init {
        createProgram(
            R.raw.vertex_shader,
            R.raw.fragment_shader_oes
        )
    }
}
