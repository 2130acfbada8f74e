/*
 * Wraps a MaterialInfo, exposing its coefficients read-only and owning the GL texture for its
 * diffuse map. loadTexture must run on the GL thread. It creates the texture once, builds the
 * image path from the root directory and map name, and uploads either an ETC1 .pkm asset or a
 * decoded bitmap. clearTexture deletes the texture and resets textId, so a later loadTexture
 * builds it again.
 */
package com.dorbetia.opengl3d.bean

import android.content.Context
import android.graphics.BitmapFactory
import android.opengl.ETC1Util
import android.opengl.GLES30
import android.opengl.GLUtils
import android.util.Log
import com.dorbetia.live.utils.IoUtil

class Material(val materialInfo: MaterialInfo) {
    companion object {
        const val TAG = "Material"
    }

    /**
     * Zero means no texture has been created; loadTexture and clearTexture use this as the guard.
     */
    var textId = 0

    private val mapKd: String
        get() = materialInfo.mapKd
    private val rootDirectory: String
        get() = materialInfo.rootDirectory

    val ka: FloatArray
        get() = materialInfo.ka

    val ks: FloatArray
        get() = materialInfo.ks

    val kd: FloatArray
        get() = materialInfo.kd

    val d: Float
        get() = materialInfo.d

    val ns: Float?
        get() = materialInfo.ns

    val nf: Float?
        get() = materialInfo.nf

    fun loadTexture(context: Context) {
        if (mapKd.isEmpty()) {
            return
        }

        // Makes repeated calls no-ops until clearTexture resets the id.
        if (textId != 0) {
            return
        }

        val textures = IntArray(1)
        GLES30.glGenTextures(1, textures, 0)

        val textureId = textures[0]
        GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, textureId)

        //设置缩小过滤为使用纹理中坐标最接近的一个像素的颜色作为需要绘制的像素颜色
        GLES30.glTexParameterf(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_MIN_FILTER, GLES30.GL_NEAREST.toFloat())
        //设置放大过滤为使用纹理中坐标最接近的若干个颜色，通过加权平均算法得到需要绘制的像素颜色
        GLES30.glTexParameterf(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_MAG_FILTER, GLES30.GL_LINEAR.toFloat())
        //设置环绕方向S为重复
        GLES30.glTexParameteri(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_WRAP_S, GLES30.GL_REPEAT)
        //设置环绕方向T为重复
        GLES30.glTexParameteri(GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_WRAP_T, GLES30.GL_REPEAT)

        try {
            // Adds a separator only when needed: "models" and "a.png" give "models/a.png", and
            // "models/" gives the same path.
            val filePath = if ((rootDirectory.endsWith("/") || rootDirectory.endsWith("\\"))) {
                rootDirectory + mapKd
            } else {
                "$rootDirectory/$mapKd"
            }
            // .pkm files are always opened from the app assets as ETC1 data in RGB 5-6-5; other
            // formats go through IoUtil.
            if (mapKd.endsWith(".pkm")) {
                val `is` = context.assets.open(filePath)
                try {
                    ETC1Util.loadTexture(
                        GLES30.GL_TEXTURE_2D, 0, 0,
                        GLES30.GL_RGB, GLES30.GL_UNSIGNED_SHORT_5_6_5, `is`
                    )
                } finally {
                    `is`.close()
                }
            } else {
                val options = BitmapFactory.Options()
                // Stops BitmapFactory from scaling the image for screen density, so the texture
                // keeps the file's pixel size.
                options.inScaled = false

                val inputStream = IoUtil.getInputStream(context, filePath)
                if (inputStream != null) {
                    val bitmapTmp = try {
                        BitmapFactory.decodeStream(inputStream, null, options)
                    } finally {
                        inputStream.close()
                    }
                    //实际加载纹理
                    GLUtils.texImage2D(GLES30.GL_TEXTURE_2D, 0, bitmapTmp, 0)

                    bitmapTmp?.recycle()

                    Log.d(MaterialInfo.TAG, "加载纹理成功：$filePath textureId:$textureId")
                }
            }
        } catch (ex: Exception) {
            Log.e(MaterialInfo.TAG, ex.message.toString())
        }

        GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, GLES30.GL_NONE)
        // Set even when no image was uploaded, so a failed load is not retried until clearTexture
        // runs.
        textId = textureId
    }

    fun clearTexture() {
        if (textId != 0) {
            GLES30.glDeleteTextures(1, intArrayOf(textId), 0)
            textId = 0
        }
    }

    override fun toString(): String {
        return "$materialInfo mapKd:$mapKd texId:$textId"
    }
}
