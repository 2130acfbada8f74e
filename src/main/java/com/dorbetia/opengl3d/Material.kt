/*
 * Wraps a MaterialInfo, exposing its lighting values and owning the GL texture for its diffuse
 * map. loadTexture creates the texture once and stores its id in textId. clearTexture deletes it
 * and resets textId so it can be loaded again.
 */
package com.dorbetia.opengl3d

import android.content.Context
import android.graphics.BitmapFactory
import android.opengl.ETC1Util
import android.opengl.GLES30
import android.opengl.GLUtils
import android.util.Log
import com.dorbetia.live.utils.IoUtil

/**
 * 材质控制对象
 * 管理材质信息和纹理加载
 */
class Material(val materialInfo: MaterialInfo) {

    /**
     * 纹理id
     */
    var textId = 0

    /**
     * Each getter reads through to materialInfo on every access, so later edits there show up
     * here.
     */
    val ka get() = materialInfo.ka
    val ks get() = materialInfo.ks
    val kd get() = materialInfo.kd
    val d get() = materialInfo.d
    val ns get() = materialInfo.ns
    val nf get() = materialInfo.nf
    private val mapKd get() = materialInfo.mapKd
    private val rootDirectory get() = materialInfo.rootDirectory

    /**
     * 加载纹理
     * @param context 上下文对象
     */
    fun loadTexture(context: Context) {
        // With no diffuse map, textId stays 0.
        if (mapKd.isEmpty()) {
            return
        }
        if (textId != 0) {
            // 不重复加载
            return
        }
        val textures = IntArray(1)
        GLES30.glGenTextures(1, textures, 0)
        val newTextureId = textures[0]

        // 绑定纹理
        GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, newTextureId)

        // No mipmaps are generated, so minification samples the nearest texel, and GL_REPEAT tiles
        // coordinates outside 0..1.
        GLES30.glTexParameterf(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_MIN_FILTER, GLES30.GL_NEAREST.toFloat())
        GLES30.glTexParameterf(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_MAG_FILTER, GLES30.GL_LINEAR.toFloat())
        GLES30.glTexParameteri(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_WRAP_S, GLES30.GL_REPEAT)
        GLES30.glTexParameteri(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_WRAP_T, GLES30.GL_REPEAT)

        try {
            // Joins with exactly one separator: "models" and "a.png" give "models/a.png", while
            // "models/" is used as it is.
            val texPath = if (rootDirectory.endsWith("/") || rootDirectory.endsWith("\\")) {
                rootDirectory + mapKd
            } else {
                "$rootDirectory/$mapKd"
            }
            // .pkm files are ETC1-compressed and opened from assets, while other images go through
            // IoUtil.
            if (mapKd.endsWith(".pkm")) {
                context.assets.open(texPath).use { ins ->
                    ETC1Util.loadTexture(GLES30.GL_TEXTURE_2D, 0, 0, GLES30.GL_RGB, GLES30.GL_UNSIGNED_SHORT_5_6_5, ins)
                }
            } else {
                val options = BitmapFactory.Options()
                // Keeps the bitmap at its stored size instead of scaling it to the screen density.
                options.inScaled = false
                val inputStream = IoUtil.getInputStream(context, texPath)
                if (inputStream != null) {
                    val bitmap = inputStream.use { BitmapFactory.decodeStream(it, null, options) }
                    GLUtils.texImage2D(GLES30.GL_TEXTURE_2D, 0, bitmap, 0)
                    bitmap?.recycle()
                    Log.d(MaterialInfo.TAG, "加载纹理成功：$texPath textureId:$newTextureId")
                }
            }
        } catch (e: Exception) {
            Log.e(MaterialInfo.TAG, e.message.toString())
        }
        // textId is set even when loading failed or the stream was null, so later calls do not
        // retry.
        GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, 0)
        textId = newTextureId
    }

    /**
     * 清除纹理
     */
    fun clearTexture() {
        if (textId != 0) {
            // Needs the same GL context that created the texture.
            GLES30.glDeleteTextures(1, intArrayOf(textId), 0)
            textId = 0
        }
    }

    override fun toString(): String {
        return "$materialInfo mapKd:$mapKd texId:$textId"
    }

    companion object {
        const val TAG = "Material"
    }
}
