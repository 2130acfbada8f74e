package com.dorbetia.opengl3d

import android.content.Context
import android.opengl.GLES30
import android.util.Log
import com.dorbetia.opengl3d.abs.IShader
import com.dorbetia.utils.GlUtil
import com.dorbetia.utils.ShaderUtil

/**
 * Shader of the depth pass: draws the model's positions only, seen from the light, and writes each
 * fragment's depth, which the model shader then reads as sTextureDepth for the shadow.
 */
class ObjDepthShader : IShader {

    var mProgramDep = 0
    var muMVPMatrixHandle_dep = 0
    var maPositionHandle_dep = 0

    override fun initShader(context: Context) {
        mProgramDep = ShaderUtil.createProgram(VERTEX, FRAGMENT)
        maPositionHandle_dep = GLES30.glGetAttribLocation(mProgramDep, "aPosition")
        muMVPMatrixHandle_dep = GLES30.glGetUniformLocation(mProgramDep, "uMVPMatrix")
        if (maPositionHandle_dep == -1 || muMVPMatrixHandle_dep == -1) {
            Log.e(TAG, "ObjDepthShader Can not get shader handle!")
        } else {
            Log.d(TAG, "ObjDepthShader initShader success")
        }
        GlUtil.checkGlError("ObjDepthShader initShader")
    }

    companion object {
        const val TAG = "ObjDepthShader"

        private const val VERTEX = """#version 300 es
uniform mat4 uMVPMatrix;
in vec3 aPosition;
void main() {
    gl_Position = uMVPMatrix * vec4(aPosition, 1.0);
}
"""

        private const val FRAGMENT = """#version 300 es
precision mediump float;
out vec4 fragColor;
void main() {
    fragColor = vec4(gl_FragCoord.z, gl_FragCoord.z, gl_FragCoord.z, 1.0);
}
"""
    }
}
