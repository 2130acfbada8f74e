/*
 * Draws one untextured OBJ part with a ColorObjShader, lit with the material's diffuse, ambient
 * and specular coefficients. setInfo fills the coefficient arrays from the Material. setShader
 * keeps the shader only if it is a ColorObjShader. loadToOpenGl must then run on the GL thread to
 * upload the vertex and index buffers into a VAO. drawSelf binds that VAO each frame, along with
 * the depth and cube map textures. Without a matching shader, both the upload and the draw return
 * at once.
 */
package com.dorbetia.opengl3d.bean

import android.content.Context
import android.opengl.GLES30
import android.util.Log
import com.dorbetia.opengl3d.ColorObjShader
import com.dorbetia.opengl3d.abs.IShader
import com.dorbetia.utils.MatrixState
import java.nio.ByteBuffer
import java.nio.ByteOrder

class ColorObjModel constructor(context: Context, name: String) : ObjModel(context, name) {
    companion object {
        private const val TAG: String = "ColorObjModel"
    }

    private var colorObjShader: ColorObjShader? = null

    /**
     * Four entries, unlike the three-entry material colour, because the fourth holds the opacity d
     * and the whole array is sent as a vec4 body colour.
     */
    protected var kd = FloatArray(4) //漫反射系数
    override fun setInfo(objInfo: ObjInfo, materialMap: HashMap<String, Material>) {
        super.setInfo(objInfo, materialMap)
        setKParams()
    }

    /**
     * Without a material, the defaults are black diffuse at full opacity, 0.3 ambient and 0.7
     * specular, which match MaterialInfo's own starting values.
     */
    private fun setKParams() {
        kd[0] = material?.kd?.get(0) ?: 0.0f
        kd[1] = material?.kd?.get(1) ?: 0.0f
        kd[2] = material?.kd?.get(2) ?: 0.0f
        kd[3] = material?.d ?: 1.0f

        ka[0] = material?.ka?.get(0) ?: 0.3f
        ka[1] = material?.ka?.get(1) ?: 0.3f
        ka[2] = material?.ka?.get(2) ?: 0.3f

        ks[0] = material?.ks?.get(0) ?: 0.7f
        ks[1] = material?.ks?.get(1) ?: 0.7f
        ks[2] = material?.ks?.get(2) ?: 0.7f
    }

    /**
     * Any other IShader type is ignored silently and leaves colorObjShader unchanged.
     */
    override fun setShader(shader: IShader) {

        if (shader is ColorObjShader) {
            this.colorObjShader = shader
        }
    }

    override fun loadToOpenGl() {
        if (colorObjShader == null) {
            return
        }
        if (vCount <= 0) {
            return
        }

        // Two vertex arrays are made: the first for the colour pass set up here, the second handed
        // on for the depth pass.
        val vao = IntArray(2)
        GLES30.glGenVertexArrays(2, vao, 0)

        vaoId = vao[0]
        vaoDepthId = vao[1]

        GLES30.glBindVertexArray(vaoId)

        val vboIntBuf = IntArray(1)
        GLES30.glGenBuffers(1, vboIntBuf, 0)
        bufferId = vboIntBuf[0]

        GLES30.glBindBuffer(GLES30.GL_ARRAY_BUFFER, bufferId)
        Log.d(TAG, "$name GLES30.glBindBuffer bufferId:$bufferId")
        // The buffer is direct and in native byte order so GL can read it; its size in bytes is
        // vertex count times the per-vertex stride.
        val vbb = ByteBuffer.allocateDirect(vCount * arrayBufferStride)
        vbb.order(ByteOrder.nativeOrder())
        val mVertexBuffer = vbb.asFloatBuffer()
        mVertexBuffer.put(vtmArray)
        mVertexBuffer.position(0)

        GLES30.glBufferData(
            GLES30.GL_ARRAY_BUFFER, vCount * arrayBufferStride,
            mVertexBuffer, GLES30.GL_STATIC_DRAW
        )

        // Each vertex is interleaved: three position floats at byte offset 0, then three normal
        // floats at byte offset 12 (3 floats x 4 bytes), both read with the same stride.
        GLES30.glVertexAttribPointer(
            colorObjShader!!.maPositionHandle,
            3,
            GLES30.GL_FLOAT,
            false,
            arrayBufferStride,
            0
        )
        //为顶点法向量指定顶点属性指针
        GLES30.glVertexAttribPointer(
            colorObjShader!!.maNormalHandle,
            3,
            GLES30.GL_FLOAT,
            false,
            arrayBufferStride,
            12
        )

        // These enables are recorded in the bound VAO, so drawSelf only needs to rebind vaoId.
        GLES30.glEnableVertexAttribArray(colorObjShader!!.maPositionHandle)
        GLES30.glEnableVertexAttribArray(colorObjShader!!.maNormalHandle)

        val indexBufferId = IntArray(1)
        GLES30.glGenBuffers(1, indexBufferId, 0)
        indexBoId = indexBufferId[0]
        GLES30.glBindBuffer(GLES30.GL_ELEMENT_ARRAY_BUFFER, indexBoId)
        // Indices are 32-bit ints, so 36 indices take 144 bytes; this matches the GL_UNSIGNED_INT
        // type used in drawSelf.
        val ibb = ByteBuffer.allocateDirect(indexLength * 4)
        ibb.order(ByteOrder.nativeOrder())
        val iBoBuffer = ibb.asIntBuffer()
        iBoBuffer.put(indexArray)
        iBoBuffer.position(0)
        GLES30.glBufferData(
            GLES30.GL_ELEMENT_ARRAY_BUFFER, indexLength * 4, iBoBuffer,
            GLES30.GL_STATIC_DRAW
        )
        // Runs while the colour VAO is still bound, before the unbind steps below.
        loadToOpenGlForDepth()
        //unbind
        GLES30.glBindBuffer(GLES30.GL_ARRAY_BUFFER, GLES30.GL_NONE)
        // The element buffer binding is kept in the VAO; only the array buffer and the VAO itself
        // are unbound.
        GLES30.glBindVertexArray(GLES30.GL_NONE)
        // clear() only resets position and limit; the data already lives in GL buffers.
        mVertexBuffer.clear()
        iBoBuffer.clear()
    }

    override fun drawSelf(depthTexId: Int, cubeMapId: Int, mvpMatrix: FloatArray, currMatrix: FloatArray, matrixGY: FloatArray) {
        if (colorObjShader == null) {
            return
        }
        //指定使用某套shader程序
        GLES30.glUseProgram(colorObjShader!!.mColorProgram)
        //将最终变换矩阵传入shader程序
        GLES30.glUniformMatrix4fv(colorObjShader!!.muMVPMatrixHandle, 1, false, mvpMatrix, 0)
        //将位置、旋转变换矩阵传入shader程序
        GLES30.glUniformMatrix4fv(colorObjShader!!.muMMatrixHandle, 1, false, currMatrix, 0)
        //将光源位置传入shader程序
        GLES30.glUniform3fv(colorObjShader!!.muLightLocationHandle, 1, MatrixState.lightPositionFBSun, 0)
        //将视线传入shader程序
        GLES30.glUniform3fv(colorObjShader!!.muCameraHandle, 1, MatrixState.cameraFB, 0)
        //将漫反射光系数传入shader程序
        GLES30.glUniform4fv(colorObjShader!!.bodyColorHandle, 1, kd, 0)

        // Light-space matrix used with the depth texture bound on unit 0.
        GLES30.glUniformMatrix4fv(colorObjShader!!.muMVPMatrixHandleLS, 1, false, matrixGY, 0)
        GLES30.glUniform3fv(colorObjShader!!.ksHandle, 1, ks, 0)
        GLES30.glUniform3fv(colorObjShader!!.kaHandle, 1, ka, 0)
        // A missing material or missing ns gives a shininess of 99.
        GLES30.glUniform1f(colorObjShader!!.nsHandle, material?.ns ?: 99f)

        GLES30.glBindVertexArray(vaoId)
        // The depth map goes to texture unit 0 and the cube map to unit 1; the sampler uniforms
        // below must use the same unit numbers.
        GLES30.glActiveTexture(GLES30.GL_TEXTURE0)
        GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, depthTexId)
        GLES30.glActiveTexture(GLES30.GL_TEXTURE1)
        GLES30.glBindTexture(GLES30.GL_TEXTURE_CUBE_MAP, cubeMapId)
        GLES30.glUniform1i(colorObjShader!!.sDepthTextureHandle, 0)
        GLES30.glUniform1i(colorObjShader!!.cubeTextureHandle, 1)
        GLES30.glDrawElements(GLES30.GL_TRIANGLES, indexArray.size, GLES30.GL_UNSIGNED_INT, 0)
        GLES30.glBindVertexArray(0)
    }

    /**
     * Transparent only when the material's d is below 1; with no material the model counts as
     * opaque.
     */
    override val isTransparent: Boolean
        get() = material?.let { it.d < 1 } ?: false
}
