/*
 * Reads one pending GL error after the named operation op; any error is logged together with op
 * and thrown as a RuntimeException.
 */
package com.dorbetia.utils

import android.opengl.GLES30
import android.util.Log

object GlUtil {
    fun checkGlError(op: String) {
        val error = GLES30.glGetError()
        if (error != GLES30.GL_NO_ERROR) {
            val msg = "$op: glError $error"
            Log.e(TAG, msg)
            throw RuntimeException(msg)
        }
    }

    private const val TAG = "ModelDrawer"
}
