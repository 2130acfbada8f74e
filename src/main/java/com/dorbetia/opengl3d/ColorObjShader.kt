/*
 * Builds the GL program for the coloured 3D model shader from two shader source files in assets,
 * and records every attribute and uniform location that a renderer needs to set before drawing.
 * initShader must run on a thread with a current GL context. After it runs, the public handle
 * fields hold the locations and mColorProgram holds the program id used to look them up. A missing
 * handle is only logged, so callers get the -1 location rather than an exception.
 */
package com.dorbetia.opengl3d

import android.content.Context
import android.opengl.GLES30
import android.util.Log
import com.dorbetia.opengl3d.abs.IShader
import com.dorbetia.utils.GlUtil
import com.dorbetia.utils.ShaderUtil

//自定义的3D模型的着色器
class ColorObjShader : IShader {

    /**
     * All handles stay 0 until initShader runs, and 0 is a valid GL location, so reading them
     * earlier targets the wrong slot.
     */
    var muMVPMatrixHandle = 0
    var muMMatrixHandle = 0
    var muCameraHandle = 0
    var muLightLocationHandle = 0
    var mColorProgram = 0
    var bodyColorHandle = 0
    var maPositionHandle = 0
    var maNormalHandle = 0
    var muMVPMatrixHandleLS = 0
    var sDepthTextureHandle = 0
    var cubeTextureHandle = 0
    var ksHandle = 0
    var kaHandle = 0
    /**
     * Unlike the other handles, this one starts at -1, the GL "not found" location, for which
     * uniform calls are ignored.
     */
    var nsHandle = -1

    override fun initShader(context: Context) {
        // Each location lookup below uses this program id.
        mColorProgram = ShaderUtil.createProgram(
            ShaderUtil.loadFromAssets("shader/drawColor.vert", context.resources),
            ShaderUtil.loadFromAssets("shader/drawColor.frag", context.resources)
        )
        maPositionHandle = GLES30.glGetAttribLocation(mColorProgram, "aPosition")
        bodyColorHandle = GLES30.glGetUniformLocation(mColorProgram, "bodyColor")
        maNormalHandle = GLES30.glGetAttribLocation(mColorProgram, "aNormal")
        muMVPMatrixHandle = GLES30.glGetUniformLocation(mColorProgram, "uMVPMatrix")
        muMMatrixHandle = GLES30.glGetUniformLocation(mColorProgram, "uMMatrix")
        muLightLocationHandle = GLES30.glGetUniformLocation(mColorProgram, "uLightLocation")
        muCameraHandle = GLES30.glGetUniformLocation(mColorProgram, "uCamera")

        // Each name must exactly match a uniform in the asset shaders; a misspelled name, or a
        // uniform that the GLSL compiler removes as unused, returns -1.
        muMVPMatrixHandleLS = GLES30.glGetUniformLocation(mColorProgram, "uMVPMatrixGY")
        sDepthTextureHandle = GLES30.glGetUniformLocation(mColorProgram, "sTextureDepth")
        cubeTextureHandle = GLES30.glGetUniformLocation(mColorProgram, "cubeTexture")
        kaHandle = GLES30.glGetUniformLocation(mColorProgram, "ka")
        ksHandle = GLES30.glGetUniformLocation(mColorProgram, "ks")
        nsHandle = GLES30.glGetUniformLocation(mColorProgram, "ns")
        // A -1 in any handle checked here is only logged: initShader still returns normally and
        // the field keeps -1.
        if (maPositionHandle == -1 || bodyColorHandle == -1 || muMVPMatrixHandle == -1
            || muMMatrixHandle == -1 || muLightLocationHandle == -1 || muCameraHandle == -1
            || maNormalHandle == -1 || muMVPMatrixHandleLS == -1 || sDepthTextureHandle == -1
            || ksHandle == -1 || kaHandle == -1 || nsHandle == -1
        ) {
            Log.e(TAG, "ColorObjShader Can not get shader handle!")
        } else {
            Log.d(TAG, "ColorObjShader initShader success")
        }
        // Reports any GL error raised while creating the program or looking up locations.
        GlUtil.checkGlError("ColorObjShader initShader")
    }

    companion object {
        const val TAG = "ColorObjShader"
    }
}
