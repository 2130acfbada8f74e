/*
 * Contract for shader holders that build their GL program from a Context.
 */
package com.dorbetia.opengl3d.abs

import android.content.Context

interface IShader {
    fun initShader(context: Context)
}
