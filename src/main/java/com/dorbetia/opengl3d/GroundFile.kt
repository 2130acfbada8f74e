/*
 * Draws a flat, textured square floor in the plane y = -1, running from -29 to 29 on x and z, as
 * two triangles from one interleaved vertex buffer. Call setShader, then loadToOpenGl and
 * loadTexture on the GL thread, and only then call drawSelf each frame; without a shader drawSelf
 * draws nothing. drawSelf combines the caller's view-projection matrix with MatrixState's current
 * matrix, lighting and camera, and binds the ground texture, a depth texture and a cube map to
 * texture units 0 to 2. clearTexture frees only the ground texture.
 */
package com.dorbetia.opengl3d

import android.content.Context
import android.graphics.BitmapFactory
import android.opengl.GLES30
import android.opengl.GLUtils
import android.opengl.Matrix
import android.util.Log
import com.dorbetia.million.R
import com.dorbetia.utils.MatrixState
import java.nio.ByteBuffer
import java.nio.ByteOrder

//地面对象
class GroundFile(val context: Context) {
    /**
     * ka and ks are set to 0.3 and 0.7 on each channel in init and sent to the shader's ka and ks
     * uniforms as vec3 values on every draw.
     */
    private val ka = FloatArray(3)
    private val ks = FloatArray(3)
    private val halfLen = 29f
    private var shader: ObjShader? = null
    /**
     * bufferId and textId stay 0, GL's "no object" id, until loadToOpenGl and loadTexture fill
     * them.
     */
    private var bufferId = 0
    private var textId = 0

    //顶点缓冲
    private val vCount = 6
    private val mMVPMatrix = FloatArray(16)
    /**
     * Each vertex has 8 floats: position xyz, texture coordinate st, then normal (0,1,0). For
     * example, the second vertex (-29,-1,29) has st (0,1). Six vertices make two triangles, and st
     * runs 0 to 1, so the bitmap is stretched once over the full 58-unit side.
     */
    private val vertexArray = floatArrayOf(
        -29f, -1f, -29f, 0f, 0f, 0f, 1f, 0f,
        -29f, -1f, 29f, 0f, 1f, 0f, 1f, 0f,
        29f, -1f, 29f, 1f, 1f, 0f, 1f, 0f,
        29f, -1f, 29f, 1f, 1f, 0f, 1f, 0f,
        29f, -1f, -29f, 1f, 0f, 0f, 1f, 0f,
        -29f, -1f, -29f, 0f, 0f, 0f, 1f, 0f
    )

    init {
        ka[0] = 0.3f
        ka[1] = 0.3f
        ka[2] = 0.3f
        ks[0] = 0.7f
        ks[1] = 0.7f
        ks[2] = 0.7f
    }

    /**
     * Must be called before drawSelf, which returns at once while shader is null.
     */
    fun setShader(objShader: ObjShader) {
        shader = objShader
    }

    /**
     * 加载顶点缓冲
     */
    fun loadToOpenGl() {
        // glGenBuffers needs a current GL context, so call this on the GL thread.
        val bufferIds = IntArray(1)
        GLES30.glGenBuffers(1, bufferIds, 0)
        bufferId = bufferIds[0]
        //绑定
        GLES30.glBindBuffer(GLES30.GL_ARRAY_BUFFER, bufferId)
        Log.d(TAG, "GLES30.glBindBuffer bufferId:$bufferId")
        // 6 vertices × 8 floats × 4 bytes = 192 bytes, exactly the 48 floats in vertexArray. GL
        // needs a direct buffer in native byte order.
        val vbb = ByteBuffer.allocateDirect(vCount * 32)
        vbb.order(ByteOrder.nativeOrder())
        val fBuffer = vbb.asFloatBuffer()
        fBuffer.put(vertexArray)
        // Rewinds to the first float after put, so glBufferData reads the data from the start.
        fBuffer.position(0)
        GLES30.glBufferData(
            GLES30.GL_ARRAY_BUFFER,
            vCount * 32,
            fBuffer,
            GLES30.GL_STATIC_DRAW
        )
        // This unbinds GL_ELEMENT_ARRAY_BUFFER only; the ground buffer is still bound to
        // GL_ARRAY_BUFFER when the method returns.
        GLES30.glBindBuffer(GLES30.GL_ELEMENT_ARRAY_BUFFER, 0)
        // clear only resets position and limit; the data already copied into the GL buffer is not
        // affected.
        fBuffer.clear()
    }

    /**
     * 加载地板纹理
     */
    fun loadTexture() {
        val textureIds = IntArray(1)
        GLES30.glGenTextures(1, textureIds, 0)
        val textureId = textureIds[0]
        GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, textureId)
        // The magnification filter is not set here, so it keeps the GL default.
        GLES30.glTexParameteri(
            GLES30.GL_TEXTURE_2D,
            GLES30.GL_TEXTURE_MIN_FILTER,
            GLES30.GL_NEAREST
        )
        GLES30.glTexParameteri(
            GLES30.GL_TEXTURE_2D,
            GLES30.GL_TEXTURE_WRAP_S,
            GLES30.GL_REPEAT
        )
        GLES30.glTexParameteri(
            GLES30.GL_TEXTURE_2D,
            GLES30.GL_TEXTURE_WRAP_T,
            GLES30.GL_REPEAT
        )
        // A failed decode or upload is only logged; the texture object is still configured and
        // stored in textId, just without image data.
        try {
            val bitmapDe = BitmapFactory.Options()
            // Turning off density scaling keeps the bitmap at the pixel size of the resource file,
            // so the texture has those dimensions.
            bitmapDe.inScaled = false
            val bitmapTmp = BitmapFactory.decodeResource(
                context.resources, R.drawable.ground,
                bitmapDe
            )
            GLUtils.texImage2D(GLES30.GL_TEXTURE_2D, 0, bitmapTmp, 0)
            // Once texImage2D returns, GL holds its own copy of the pixels, so the bitmap can be
            // freed right away.
            bitmapTmp.recycle()
        } catch (e: Exception) {
            Log.e(TAG, e.message.toString())
        }
        GLES30.glGenerateMipmap(GLES30.GL_TEXTURE_2D) // 自动生成MipMap
        GLES30.glTexParameteri(
            GLES30.GL_TEXTURE_2D,
            GLES30.GL_TEXTURE_BASE_LEVEL,
            0
        ) // 指定MipMap图层的范围
        // Together with BASE_LEVEL 0, this limits sampling to mipmap levels 0 through 4.
        GLES30.glTexParameteri(
            GLES30.GL_TEXTURE_2D,
            GLES30.GL_TEXTURE_MAX_LEVEL,
            4
        )
        GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, 0)
        // textId is assigned only at the end, so clearTexture deletes this id only after
        // loadTexture has completed.
        textId = textureId
    }

    /**
     * depthTexId is bound as a 2D texture on unit 1 and cubeMapId as a cube map on unit 2;
     * matrixGY is passed unchanged to the shader's muMVPMatrixHandleLS uniform.
     */
    fun drawSelf(depthTexId: Int, cubeMapId: Int, matrixGY: FloatArray, viewProjMatrix: FloatArray) {
        val shader = shader ?: return
        GLES30.glUseProgram(shader.mProgram)
        // multiplyMM puts viewProj × currMatrix into mMVPMatrix, so the current model transform is
        // applied to each vertex before the view-projection.
        Matrix.multiplyMM(mMVPMatrix, 0, viewProjMatrix, 0, MatrixState.currMatrix, 0)
        GLES30.glUniformMatrix4fv(shader.muMVPMatrixHandle, 1, false, mMVPMatrix, 0)
        GLES30.glUniformMatrix4fv(shader.muMMatrixHandle, 1, false, MatrixState.mMatrix, 0)
        GLES30.glUniform3fv(shader.muLightLocationHandle, 1, MatrixState.lightPositionFBSun, 0)
        GLES30.glUniform3fv(shader.muCameraHandle, 1, MatrixState.cameraFB, 0)
        GLES30.glUniformMatrix4fv(shader.muMVPMatrixHandleLS, 1, false, matrixGY, 0)
        GLES30.glUniform1i(shader.reflectEnvHandle, 0)
        GLES30.glUniform3fv(shader.kaHandle, 1, ka, 0)
        GLES30.glUniform3fv(shader.ksHandle, 1, ks, 0)
        GLES30.glBindBuffer(GLES30.GL_ARRAY_BUFFER, bufferId)
        // The stride is 8 floats × 4 = 32 bytes. The offsets 0, 12 and 20 bytes select position,
        // texture coordinate and normal in the vertex layout above.
        GLES30.glVertexAttribPointer(
            shader.maPositionHandle,
            3,
            GLES30.GL_FLOAT,
            false,
            8 * 4,
            0
        )
        GLES30.glVertexAttribPointer(
            shader.maTexCoorHandle,
            2,
            GLES30.GL_FLOAT,
            false,
            8 * 4,
            3 * 4
        )
        GLES30.glVertexAttribPointer(
            shader.maNormalHandle,
            3,
            GLES30.GL_FLOAT,
            false,
            8 * 4,
            5 * 4
        )
        GLES30.glEnableVertexAttribArray(shader.maPositionHandle)
        GLES30.glEnableVertexAttribArray(shader.maTexCoorHandle)
        GLES30.glEnableVertexAttribArray(shader.maNormalHandle)

        //绑定纹理
        GLES30.glActiveTexture(GLES30.GL_TEXTURE0)
        GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, textId)

        //绑定深度纹理
        GLES30.glActiveTexture(GLES30.GL_TEXTURE1)
        GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, depthTexId)

        //绑定环境纹理
        GLES30.glActiveTexture(GLES30.GL_TEXTURE2)
        GLES30.glBindTexture(GLES30.GL_TEXTURE_CUBE_MAP, cubeMapId)
        GLES30.glUniform1i(shader.sTextureHandle, 0)
        GLES30.glUniform1i(shader.sDepthTextureHandle, 1)
        GLES30.glUniform1i(shader.cubeTextureHandle, 2)
        // Draws the 6 vertices as 2 triangles from the buffer bound above.
        GLES30.glDrawArrays(GLES30.GL_TRIANGLES, 0, vCount)
        //关闭属性
        GLES30.glDisableVertexAttribArray(shader.maPositionHandle)
        GLES30.glDisableVertexAttribArray(shader.maTexCoorHandle)
        GLES30.glDisableVertexAttribArray(shader.maNormalHandle)
    }

    /**
     * 清空纹理
     */
    fun clearTexture() {
        // The guard makes a repeat call do nothing. Only the texture is deleted; the vertex buffer
        // in bufferId is left as is.
        if (textId != 0) {
            GLES30.glDeleteTextures(1, intArrayOf(textId), 0)
            textId = 0
        }
    }

    companion object {
        const val TAG = "GroundFile"
    }
}
