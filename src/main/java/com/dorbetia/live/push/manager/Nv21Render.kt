/*
 * An OpenGL ES 2.0 renderer that draws NV21 frames through TextureNv21Draw. Each frame is held in
 * two textures: a full-size luminance Y plane and a half-size luminance-alpha plane for the
 * interleaved chroma pairs. onSurfaceCreated builds the drawer and resets the matrices.
 * onSurfaceChanged records the canvas size. updateTexture uploads each frame's planes and creates
 * the textures on first use. onDrawFrame draws only once both textures exist. The model matrix
 * scales the frame to keep its aspect ratio inside the canvas, flips x when mirroring, and is
 * computed only after both the canvas and texture sizes are known; every method issues GL calls
 * and so needs the current GL context.
 */
package com.dorbetia.live.push.manager

import android.content.Context
import android.graphics.Point
import android.opengl.GLES20
import android.opengl.Matrix
import com.dorbetia.gles.GlUtil
import com.dorbetia.gles.draw.TextureNv21Draw
import com.dorbetia.gles.glview.Renderer
import java.nio.ByteBuffer

/**
 * Nv21渲染器
 */
class Nv21Render(private val context: Context) : Renderer {
    /**
     * Null before onSurfaceCreated and after onSurfaceDestroyed, and the safe call in onDrawFrame
     * then skips drawing.
     */
    private var textureNv21Draw: TextureNv21Draw? =
        null //NV21纹理绘制器
    /**
     * The value -1 means not allocated; the first updateTexture call creates the texture, and
     * onSurfaceDestroyed deletes it and resets it to -1.
     */
    private var yTextureId = -1 //y通道贴图
    private var uvTextureId = -1 //uv通道贴图

    private val modelMatrix = FloatArray(16) //模型矩阵
    private val texTransFormation = FloatArray(16) //纹理变换矩阵

    /**
     * Scratch matrix that changeMVPMatrix loads with the aspect scale before multiplying.
     */
    private val tempMatrix = FloatArray(16)

    private var canvasSize = Point(0, 0) //画布尺寸
    /**
     * Set only when the Y texture is first created, so later frames reuse the first frame's width
     * and height for aspect math.
     */
    private var textureSize = Point(0, 0) //原始像素尺寸
    private var mirror = false //是否镜像

    override fun onSurfaceCreated() {
        // White is what stays visible in the bars that changeMVPMatrix leaves around the scaled
        // frame.
        GLES20.glClearColor(
            1.0f,
            1.0f,
            1.0f,
            1.0f
        )
        textureNv21Draw =
            TextureNv21Draw(
                context
            )
        Matrix.setIdentityM(modelMatrix, 0)
        Matrix.setIdentityM(tempMatrix, 0)
        Matrix.setIdentityM(texTransFormation, 0)
    }

    override fun onSurfaceChanged(width: Int, height: Int) {
        // The viewport covers the whole surface; aspect correction happens only in modelMatrix.
        GLES20.glViewport(0, 0, width, height)
        canvasSize.set(width, height)
        // Does nothing while textureSize is still zero; the first updateTexture call then computes
        // the matrix.
        updateModelMatrix()
    }

    override fun onDrawFrame() {
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)
        // Until both planes have been uploaded, only the white clear colour is shown.
        if (yTextureId != -1 && uvTextureId != -1) {
            textureNv21Draw?.draw(
                yTextureId,
                uvTextureId,
                modelMatrix,
                texTransFormation
            )

        }
    }

    /**
     * Deleting the textures and resetting the sizes makes the next updateTexture call on a new
     * surface allocate fresh textures and recompute the matrix.
     */
    override fun onSurfaceDestroyed() {
        textureNv21Draw?.release()
        textureNv21Draw = null
        canvasSize.set(0, 0)
        textureSize.set(0, 0)
        if (yTextureId != -1) {
            GLES20.glDeleteTextures(1, intArrayOf(yTextureId), 0)
            yTextureId = -1
        }
        if (uvTextureId != -1) {
            GLES20.glDeleteTextures(1, intArrayOf(uvTextureId), 0)
            uvTextureId = -1
        }
    }

    /**
     * Recomputes only when the flag changes; changeMVPMatrix restarts from identity, so the x flip
     * is never applied twice.
     */
    fun updateModelMatrix(mirror: Boolean) {
        if (this.mirror == mirror) {
            return
        }
        this.mirror = mirror
        updateModelMatrix()
    }

    /**
     * 更新纹理
     * [yBuffer] y通道数据
     * [uvBuffer] uv通道数据
     * [width] 原始宽度
     * [height] 原始高度
     * [texWidth] 纹理宽度
     * [texHeight] 纹理高度
     */
    fun updateTexture(
        yBuffer: ByteBuffer,
        uvBuffer: ByteBuffer,
        width: Int,
        height: Int,
        texWidth: Int,
        texHeight: Int,
        texTransFormation: FloatArray,
        mirror: Boolean
    ) {
        // glTexImage2D allocates storage at texWidth x texHeight on the first frame, while later
        // frames use glTexSubImage2D into that storage, so they must not exceed the first frame's
        // size.
        if (yTextureId == -1) {
            yTextureId = GlUtil.createTexture(GLES20.GL_TEXTURE_2D)
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, yTextureId)
            GLES20.glTexImage2D(
                GLES20.GL_TEXTURE_2D, 0,
                GLES20.GL_LUMINANCE, texWidth, texHeight, 0, GLES20.GL_LUMINANCE, GLES20.GL_UNSIGNED_BYTE, yBuffer
            )
            // Aspect math uses width and height, not the texture's texWidth and texHeight.
            textureSize.set(width, height)
            // The mirror flag from the first frame is taken here; later changes go through
            // updateModelMatrix(Boolean).
            this.mirror = mirror
            updateModelMatrix() //更新MVP矩阵
        } else {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, yTextureId)
            GLES20.glTexSubImage2D(
                GLES20.GL_TEXTURE_2D,
                0,
                0,
                0,
                texWidth,
                texHeight,
                GLES20.GL_LUMINANCE,
                GLES20.GL_UNSIGNED_BYTE,
                yBuffer
            )
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)

        if (uvTextureId == -1) {
            uvTextureId = GlUtil.createTexture(GLES20.GL_TEXTURE_2D) //创建纹理
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, uvTextureId) //绑定纹理
            // The chroma plane holds two bytes per texel at half resolution in each direction, so
            // luminance-alpha at texWidth/2 x texHeight/2 is used; for example, 640x480 gives
            // 320x240 texels.
            GLES20.glTexImage2D(
                GLES20.GL_TEXTURE_2D, 0,
                GLES20.GL_LUMINANCE_ALPHA, texWidth / 2, texHeight / 2, 0, GLES20.GL_LUMINANCE_ALPHA, GLES20.GL_UNSIGNED_BYTE, uvBuffer
            )
        } else {
            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, uvTextureId)
            GLES20.glTexSubImage2D(
                GLES20.GL_TEXTURE_2D,
                0,
                0,
                0,
                texWidth / 2,
                texHeight / 2,
                GLES20.GL_LUMINANCE_ALPHA,
                GLES20.GL_UNSIGNED_BYTE,
                uvBuffer
            )
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0)
        // 纹理变换矩阵
        for (i in this.texTransFormation.indices) {
            this.texTransFormation[i] = texTransFormation[i]
        }
    }

    private fun updateModelMatrix() {
        // The empty branch leaves modelMatrix unchanged while any size is zero, which also avoids
        // dividing by a zero height or width below.
        if (canvasSize.x == 0 || canvasSize.y == 0 || textureSize.x == 0 || textureSize.y == 0) {
        } else {
            changeMVPMatrix(
                canvasSize.x.toFloat(),
                canvasSize.y.toFloat(),
                textureSize.x.toFloat(),
                textureSize.y.toFloat()
            ) //重新计算模型矩阵
            // A scale of -1 on x flips the frame horizontally on top of the aspect scale.
            if (mirror) {
                Matrix.scaleM(
                    modelMatrix,
                    0,
                    -1.0f,
                    1.0f,
                    1.0f
                )
            }
        }
    }

    /**
     * 根据资源上屏尺寸重新计算模型矩阵，保证素材可以完整上屏，不被切边
     * [viewWidth] 画布宽度
     * [viewHeight] 画布高度
     * [textureWidth] 纹理原始宽度
     * [textureHeight] 纹理原始高度
     */
    private fun changeMVPMatrix(
        viewWidth: Float,
        viewHeight: Float,
        textureWidth: Float,
        textureHeight: Float
    ) : FloatArray {
        //缩放比例不是1,需要调整对应边保证不压缩纹理
        Matrix.setIdentityM(
            modelMatrix,
            0
        )
        // ratio is the canvas aspect divided by the texture aspect. For a 1920x1080 canvas and a
        // 720x1280 texture, ratio = (1920*1280/1080)/720 ≈ 3.16, so nx ≈ 0.316 and ny = 1, which
        // narrows the frame and leaves white bars on the left and right.
        val ratio = (viewWidth * textureHeight / viewHeight) / textureWidth
        // Only an exactly equal float skips scaling; modelMatrix is then the identity set just
        // above.
        if (ratio == 1f) { //无需重新计算
            return modelMatrix
        }
        val ratioTextureMatrix = FloatArray(16) //缩放矩阵
        Matrix.setIdentityM(
            tempMatrix,
            0
        )
        // If ratio > 1, x is scaled by 1/ratio. Otherwise y is scaled by ratio, so 0.316 scales y
        // by about 0.316 and leaves x at 1.
        val nx = if (ratio > 1) 1 / ratio else 1f
        val ny = if (ratio > 1) 1f else ratio
        Matrix.scaleM(
            tempMatrix,
            0,
            nx, ny, 1f
        )
        // multiplyMM writes into a separate array because its result must not overlap its inputs;
        // since modelMatrix is still the identity, the product equals tempMatrix.
        Matrix.multiplyMM(
            ratioTextureMatrix,
            0,
            tempMatrix,
            0,
            modelMatrix,
            0
        )
        for (i in ratioTextureMatrix.indices) {
            modelMatrix[i] = ratioTextureMatrix[i]
        }
        return modelMatrix
    }
}
