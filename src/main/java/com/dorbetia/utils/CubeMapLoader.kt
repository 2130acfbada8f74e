/*
 * Creates OpenGL ES 3.0 textures from Android resources: a six-face cube map or a single 2D
 * texture. Each method generates one texture name, binds it, sets filtering and repeat wrapping,
 * uploads decoded bitmaps at mip level 0, recycles them and returns the name, leaving that texture
 * bound. Both need a current GL context on the calling thread.
 */
package com.dorbetia.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.opengl.GLES30
import android.opengl.GLUtils
import android.util.Log
import java.io.IOException

object CubeMapLoader {
    fun generateCubeMap(context: Context, resourceIds: IntArray): Int {
        val textureIds = IntArray(1)
        GLES30.glGenTextures(1, textureIds, 0)
        val textureId = textureIds[0]
        GLES30.glBindTexture(GLES30.GL_TEXTURE_CUBE_MAP, textureId)
        GLES30.glTexParameterf(GLES30.GL_TEXTURE_CUBE_MAP, GLES30.GL_TEXTURE_MIN_FILTER, GLES30.GL_LINEAR.toFloat())
        GLES30.glTexParameterf(GLES30.GL_TEXTURE_CUBE_MAP, GLES30.GL_TEXTURE_MAG_FILTER, GLES30.GL_LINEAR.toFloat())
        //Repeat the texture
        GLES30.glTexParameterf(
            GLES30.GL_TEXTURE_CUBE_MAP,
            GLES30.GL_TEXTURE_WRAP_S, GLES30.GL_REPEAT.toFloat()
        )
        GLES30.glTexParameterf(
            GLES30.GL_TEXTURE_CUBE_MAP,
            GLES30.GL_TEXTURE_WRAP_T, GLES30.GL_REPEAT.toFloat()
        )
        // Face i goes to GL_TEXTURE_CUBE_MAP_POSITIVE_X + i, so resourceIds must list +X, -X, +Y,
        // -Y, +Z, -Z in that order; for example, resourceIds[3] becomes the -Y face.
        for (i in 0..5) {
            try {
                val options = BitmapFactory.Options()
                // Decodes at the image's stored pixel size instead of scaling it to the screen
                // density.
                options.inScaled = false

                val cubeTex =
                    BitmapFactory.decodeResource(context.resources, resourceIds[i], options)
                GLUtils.texImage2D(GLES30.GL_TEXTURE_CUBE_MAP_POSITIVE_X + i, 0, cubeTex, 0)
                cubeTex.recycle()

            } catch (e: Exception) {
                // Any failure for a face, including an index past the array's end or a failed
                // decode, is only logged, and the loop moves on to the next face.
                Log.e("CubeMap", "Could not decode texture for face " + i)
            }
        }
        return textureId
    }


//生成纹理
    fun initTexture(context: Context, drawableId: Int): Int {
        // Minification uses nearest sampling and magnification uses linear, so shrunken images
        // look blocky while enlarged ones are smoothed.
        val textures = IntArray(1)
        GLES30.glGenTextures(1, textures, 0)
        val textureId = textures[0]
        GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, textureId)
        GLES30.glTexParameterf(
            GLES30.GL_TEXTURE_2D,
            GLES30.GL_TEXTURE_MIN_FILTER, GLES30.GL_NEAREST.toFloat()
        )
        GLES30.glTexParameterf(
            GLES30.GL_TEXTURE_2D,
            GLES30.GL_TEXTURE_MAG_FILTER, GLES30.GL_LINEAR.toFloat()
        )
        GLES30.glTexParameterf(
            GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_WRAP_S,
            GLES30.GL_REPEAT.toFloat()
        )
        GLES30.glTexParameterf(
            GLES30.GL_TEXTURE_2D, GLES30.GL_TEXTURE_WRAP_T,
            GLES30.GL_REPEAT.toFloat()
        )

        //OpenGL ES图片加载
        val inputStream = context.resources.openRawResource(drawableId)
        val bitmapTmp: Bitmap?
        try {
            bitmapTmp = BitmapFactory.decodeStream(inputStream)
        } finally {
            // The stream is closed whether or not decoding succeeds; a failure to close is printed
            // and ignored.
            try {
                inputStream.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        // If decodeStream returned null, the !! throws here after the texture name has already
        // been generated.
        GLUtils.texImage2D(GLES30.GL_TEXTURE_2D, 0, bitmapTmp!!, 0)
        //分配内存和设置纹理
        bitmapTmp.recycle() //bitmap内存回收

        return textureId
    }
}
