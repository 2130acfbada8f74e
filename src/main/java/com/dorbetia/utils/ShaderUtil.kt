package com.dorbetia.utils

import android.content.res.Resources
import android.opengl.GLES30
import android.util.Log

/**
 * Builds GLES 3 programs from shader sources kept in the assets.
 */
object ShaderUtil {
    private const val TAG = "ShaderUtil"

    /** Text of the asset [fileName], "" when it can't be read. */
    fun loadFromAssets(fileName: String, resources: Resources): String = try {
        resources.assets.open(fileName).use { String(it.readBytes(), Charsets.UTF_8).replace("\r\n", "\n") }
    } catch (e: Exception) {
        Log.e(TAG, "loadFromAssets $fileName failed", e)
        ""
    }

    /** Compiles one shader; 0 when compiling failed (the log says why). */
    fun loadShader(shaderType: Int, source: String): Int {
        var shader = GLES30.glCreateShader(shaderType)
        if (shader != 0) {
            GLES30.glShaderSource(shader, source)
            GLES30.glCompileShader(shader)
            val compiled = IntArray(1)
            GLES30.glGetShaderiv(shader, GLES30.GL_COMPILE_STATUS, compiled, 0)
            if (compiled[0] == 0) {
                Log.e(TAG, "Could not compile shader $shaderType: ${GLES30.glGetShaderInfoLog(shader)}")
                GLES30.glDeleteShader(shader)
                shader = 0
            }
        }
        return shader
    }

    /** Links a program of the two shader sources; 0 when a step failed. */
    fun createProgram(vertexSource: String, fragmentSource: String): Int {
        val vertexShader = loadShader(GLES30.GL_VERTEX_SHADER, vertexSource)
        if (vertexShader == 0) return 0
        val pixelShader = loadShader(GLES30.GL_FRAGMENT_SHADER, fragmentSource)
        if (pixelShader == 0) {
            GLES30.glDeleteShader(vertexShader)
            return 0
        }
        var program = GLES30.glCreateProgram()
        if (program != 0) {
            GLES30.glAttachShader(program, vertexShader)
            GlUtil.checkGlError("glAttachShader")
            GLES30.glAttachShader(program, pixelShader)
            GlUtil.checkGlError("glAttachShader")
            GLES30.glLinkProgram(program)
            val linkStatus = IntArray(1)
            GLES30.glGetProgramiv(program, GLES30.GL_LINK_STATUS, linkStatus, 0)
            if (linkStatus[0] != GLES30.GL_TRUE) {
                Log.e(TAG, "Could not link program: ${GLES30.glGetProgramInfoLog(program)}")
                GLES30.glDeleteProgram(program)
                program = 0
            }
        }
        GLES30.glDeleteShader(vertexShader)
        GLES30.glDeleteShader(pixelShader)
        return program
    }
}
