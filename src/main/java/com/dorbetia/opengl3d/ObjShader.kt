/*
 * Builds a GLES 3.0 program from the vertex and fragment sources in assets and looks up each
 * attribute and uniform location by name. The locations go into public fields that drawing code
 * reads. initShader must run on a thread with a current GL context before any field is used. A
 * missing location is only logged, and its field is left at -1.
 */
package com.dorbetia.opengl3d

import android.content.Context
import android.opengl.GLES30
import android.util.Log
import com.dorbetia.opengl3d.abs.IShader
import com.dorbetia.utils.GlUtil
import com.dorbetia.utils.ShaderUtil

class ObjShader : IShader {

    /**
     * Every field here starts at 0, except nsHandle and nfHandle, until initShader assigns it.
     */
    var mProgram = 0
    var muMVPMatrixHandle = 0
    var muMMatrixHandle = 0
    var muCameraHandle = 0
    var maPositionHandle = 0
    var maTexCoorHandle = 0
    var maNormalHandle = 0
    var sTextureHandle = 0//纹理
    var sDepthTextureHandle = 0//纹理
    var reflectEnvHandle = 0 //是否反射环境
    var cubeTextureHandle = 0
    var muMVPMatrixHandleLS = 0

    var muLightLocationHandle = 0
    var kaHandle = 0 // 环境光系数

    var ksHandle = 0
    var nsHandle = -1
    var nfHandle = -1
    /**
     * 初始化shader
     */
    override fun initShader(context: Context) {
        val vertexShader = ShaderUtil.loadFromAssets("shader/vechile.vert", context.resources)
        val fragmentShader = ShaderUtil.loadFromAssets("shader/vechile.frag", context.resources)
        // mProgram and every handle below it come from this one linked program.
        mProgram = ShaderUtil.createProgram(vertexShader, fragmentShader)
        //获取程序中顶点位置属性引用
        maPositionHandle = GLES30.glGetAttribLocation(mProgram, "aPosition")
        //获取程序中顶点纹理坐标属性引用
        maTexCoorHandle = GLES30.glGetAttribLocation(mProgram, "aTexCoor")
        //获取程序中总变换矩阵引用
        muMVPMatrixHandle = GLES30.glGetUniformLocation(mProgram, "uMVPMatrix")
        muMMatrixHandle = GLES30.glGetUniformLocation(mProgram, "uMMatrix")
        muLightLocationHandle = GLES30.glGetUniformLocation(mProgram, "uLightLocation")
        muCameraHandle = GLES30.glGetUniformLocation(mProgram, "uCamera")
        maNormalHandle = GLES30.glGetAttribLocation(mProgram, "aNormal")
        muMVPMatrixHandleLS = GLES30.glGetUniformLocation(mProgram, "uMVPMatrixGY") //mvp 面光源
        sTextureHandle = GLES30.glGetUniformLocation(mProgram, "sTexture") //片元纹理
        sDepthTextureHandle = GLES30.glGetUniformLocation(mProgram, "sTextureDepth") //片元深度纹理
        cubeTextureHandle = GLES30.glGetUniformLocation(mProgram, "cubeTexture") //片元反射纹理
        reflectEnvHandle = GLES30.glGetUniformLocation(mProgram, "reflectEnv") //是否是环境反射
        kaHandle = GLES30.glGetUniformLocation(mProgram, "ka")
        ksHandle = GLES30.glGetUniformLocation(mProgram, "ks")
        nsHandle = GLES30.glGetUniformLocation(mProgram, "ns")
        nfHandle = GLES30.glGetUniformLocation(mProgram, "nf")
        // If any checked lookup returned -1, this logs an error. reflectEnvHandle and
        // cubeTextureHandle are not checked, so if either is missing nothing is logged.
        if (maPositionHandle == -1 ||
            maTexCoorHandle == -1 ||
            muMVPMatrixHandle == -1 ||
            muMMatrixHandle == -1 ||
            muLightLocationHandle == -1 ||
            muCameraHandle == -1 ||
            maNormalHandle == -1 ||
            muMVPMatrixHandleLS == -1 ||
            sTextureHandle == -1 ||
            sDepthTextureHandle == -1 ||
            kaHandle == -1 ||
            ksHandle == -1 ||
            nsHandle == -1 ||
            nfHandle == -1
        ) {
            // Nothing is thrown, so callers keep whatever values were returned, including -1.
            Log.e(TAG, "ObjShader Can not get shader handle!")
        } else {
            Log.d(TAG, "ObjShader initShader success")
        }
        // This runs on both branches, after all lookups.
        GlUtil.checkGlError("initShader")
    }

    companion object {
        const val TAG = "ObjShader"
    }
}
