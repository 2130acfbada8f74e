/*
 * Draws an OBJ mesh in a flat material colour with lighting, through a ColorObjShader. setInfo
 * copies the material's diffuse colour, opacity, ambient and specular values into kd, ka and ks.
 * Once setShader has supplied a ColorObjShader, loadToOpenGl uploads the interleaved vertices and
 * the indices into a VAO. drawSelf then binds that VAO each frame, together with the matrices,
 * light, camera, material values, a depth texture and a cube map. Without such a shader, both
 * upload and draw do nothing.
 */
package com.dorbetia.opengl3d

import android.content.Context
import android.opengl.GLES30
import android.util.Log
import com.dorbetia.opengl3d.abs.IShader
import com.dorbetia.utils.MatrixState
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.HashMap

/**
 * 颜色OBJ模型
 */
class ColorObjModel(context: Context, name: String) : ObjModel(context, name) {

    /**
     * Stays null until setShader receives a ColorObjShader, and every GL method here is skipped
     * while it is null.
     */
    private var colorObjShader: ColorObjShader? = null

    /**
     * 材质color数组
     */
    protected var kd: FloatArray = FloatArray(4)

    /**
     * Reruns setKParams after the base setInfo, so kd, ka and ks follow the newly set material.
     */
    override fun setInfo(objInfo: ObjInfo, materialMap: HashMap<String, Material>) {
        super.setInfo(objInfo, materialMap)
        setKParams()
    }

    /**
     * Uses fallbacks when material is null: kd becomes black with alpha 1, ka 0.3 grey and ks 0.7
     * grey. The fourth kd slot carries the opacity d, so kd 0.8,0.2,0.2 with d 0.5 gives
     * 0.8,0.2,0.2,0.5.
     */
    private fun setKParams() {
        kd[0] = material?.kd?.get(0) ?: 0f
        kd[1] = material?.kd?.get(1) ?: 0f
        kd[2] = material?.kd?.get(2) ?: 0f
        kd[3] = material?.d ?: 1f

        ka[0] = material?.ka?.get(0) ?: 0.3f
        ka[1] = material?.ka?.get(1) ?: 0.3f
        ka[2] = material?.ka?.get(2) ?: 0.3f

        ks[0] = material?.ks?.get(0) ?: 0.7f
        ks[1] = material?.ks?.get(1) ?: 0.7f
        ks[2] = material?.ks?.get(2) ?: 0.7f
    }

    /**
     * Any other IShader is ignored and leaves the previously stored shader in place.
     */
    override fun setShader(shader: IShader) {
        if (shader is ColorObjShader) {
            this.colorObjShader = shader
        }
    }

    override fun loadToOpenGl() {
        colorObjShader?.let { shader ->
            if (vCount <= 0) {
                // An empty mesh uploads nothing, so no VAO or buffer ids are generated.
                return
            }
            
            // Two VAOs are generated: vaoId for this colour pass and vaoDepthId, which is stored
            // for loadToOpenGlForDepth.
            val vaoIds = IntArray(2)
            GLES30.glGenVertexArrays(2, vaoIds, 0)
            vaoId = vaoIds[0]
            vaoDepthId = vaoIds[1]

            GLES30.glBindVertexArray(vaoId)

            // 加载顶点数据到VBO
            val bufferIds = IntArray(1)
            GLES30.glGenBuffers(1, bufferIds, 0)
            bufferId = bufferIds[0]
            GLES30.glBindBuffer(GLES30.GL_ARRAY_BUFFER, bufferId)
            Log.d(TAG, "$name GLES30.glBindBuffer bufferId:$bufferId")

            // The size is vertices times bytes per vertex, so 100 vertices at a 24-byte stride
            // give 2400 bytes, and vtmArray has to fit in it.
            val vbb = ByteBuffer.allocateDirect(vCount * arrayBufferStride)
            vbb.order(ByteOrder.nativeOrder())
            val vb = vbb.asFloatBuffer()
            vb.put(vtmArray)
            vb.position(0)
            GLES30.glBufferData(GLES30.GL_ARRAY_BUFFER, vCount * arrayBufferStride, vb, GLES30.GL_STATIC_DRAW)

            // 设置顶点属性
            GLES30.glVertexAttribPointer(shader.maPositionHandle, 3, GLES30.GL_FLOAT, false, arrayBufferStride, 0)
            // Each vertex starts with three position floats at byte 0 and three normal floats at
            // byte 12, both stepping by arrayBufferStride. With a 24-byte stride, the third
            // vertex's normal is at byte 60.
            GLES30.glVertexAttribPointer(shader.maNormalHandle, 3, GLES30.GL_FLOAT, false, arrayBufferStride, 3 * 4)
            GLES30.glEnableVertexAttribArray(shader.maPositionHandle)
            GLES30.glEnableVertexAttribArray(shader.maNormalHandle)

            // 加载索引数据到VBO
            val indexBufferIds = IntArray(1)
            GLES30.glGenBuffers(1, indexBufferIds, 0)
            indexBoId = indexBufferIds[0]
            GLES30.glBindBuffer(GLES30.GL_ELEMENT_ARRAY_BUFFER, indexBoId)
            // Indices are 4-byte ints, matching GL_UNSIGNED_INT in drawSelf, and the element
            // buffer binding is recorded in the bound VAO.
            val ibb = ByteBuffer.allocateDirect(indexLength * 4)
            ibb.order(ByteOrder.nativeOrder())
            val indexBuffer = ibb.asIntBuffer()
            indexBuffer.put(indexArray)
            indexBuffer.position(0)
            GLES30.glBufferData(GLES30.GL_ELEMENT_ARRAY_BUFFER, indexLength * 4, indexBuffer, GLES30.GL_STATIC_DRAW)

            loadToOpenGlForDepth()

            // GL_ARRAY_BUFFER is not part of the VAO state, so unbinding it keeps the attribute
            // pointers set above.
            GLES30.glBindBuffer(GLES30.GL_ARRAY_BUFFER, 0)
            GLES30.glBindVertexArray(0)

            // clear only resets the buffer positions, because glBufferData has already copied the
            // data into GL.
            vb.clear()
            indexBuffer.clear()
        }
    }

    override fun drawSelf(
        depthTexId: Int,
        cubeMapId: Int,
        mvpMatrix: FloatArray,
        currMatrix: FloatArray,
        matrixGY: FloatArray
    ) {
        // Draws nothing until a ColorObjShader has been set.
        colorObjShader?.let { shader ->
            // 1.指定使用某套着色器程序
            GLES30.glUseProgram(shader.mColorProgram)

            // 2.将最终变换矩阵传入着色器程序
            GLES30.glUniformMatrix4fv(shader.muMVPMatrixHandle, 1, false, mvpMatrix, 0)
            GLES30.glUniformMatrix4fv(shader.muMMatrixHandle, 1, false, currMatrix, 0)
            GLES30.glUniform3fv(shader.muLightLocationHandle, 1, MatrixState.lightPositionFBSun, 0)
            GLES30.glUniform3fv(shader.muCameraHandle, 1, MatrixState.cameraFB, 0)
            // kd holds RGBA, so it is passed as a vec4, while ks and ka are vec3.
            GLES30.glUniform4fv(shader.bodyColorHandle, 1, kd, 0)

            // 渲染到深度贴图的shader信息
            GLES30.glUniformMatrix4fv(shader.muMVPMatrixHandleLS, 1, false, matrixGY, 0)

            // 传入材质参数
            GLES30.glUniform3fv(shader.ksHandle, 1, ks, 0)
            GLES30.glUniform3fv(shader.kaHandle, 1, ka, 0)
            // 99 is used when there is no material or the material has no ns.
            GLES30.glUniform1f(shader.nsHandle, material?.ns ?: 99f)

            // 3.绑定VAO
            GLES30.glBindVertexArray(vaoId)

            // 将深度贴图传入着色器程序
            GLES30.glActiveTexture(GLES30.GL_TEXTURE0)
            // The depth texture goes on unit 0 and the cube map on unit 1, and the sampler
            // uniforms below must name the same units.
            GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, depthTexId)
            GLES30.glActiveTexture(GLES30.GL_TEXTURE1)
            GLES30.glBindTexture(GLES30.GL_TEXTURE_CUBE_MAP, cubeMapId)

            GLES30.glUniform1i(shader.sDepthTextureHandle, 0)
            GLES30.glUniform1i(shader.cubeTextureHandle, 1)
            // Draws every index uploaded by loadToOpenGl, three per triangle.
            GLES30.glDrawElements(GLES30.GL_TRIANGLES, indexArray.size, GLES30.GL_UNSIGNED_INT, 0)

            // 4.解绑VAO
            GLES30.glBindVertexArray(0)
        }
    }

    override fun isTransparent(): Boolean {
        // Opacity below 1 marks the model as transparent, and a missing material counts as opaque.
        return material != null && material!!.d < 1f
    }

    companion object {
        private const val TAG = "ColorObjModel"
    }
}
