/*
 * Uploads one mesh's interleaved vertices and triangle indices to OpenGL ES 3.0 and draws it
 * either with lighting and textures or as depth only. setInfo copies geometry from an ObjInfo and
 * picks a shared Material, setShader and setDepthShader supply the programs, and loadToOpenGl then
 * creates one vertex buffer and one index buffer shared by two VAOs: vaoId with position, texture
 * and normal attributes for drawSelf, and vaoDepthId with position only for drawDepth. Both
 * shaders must be set before loadToOpenGl, since each VAO is configured only if its shader is
 * present. unLoadData releases the GL objects.
 */
package com.dorbetia.opengl3d.bean

import android.content.Context
import android.opengl.GLES30
import android.util.Log
import com.dorbetia.opengl3d.ObjDepthShader
import com.dorbetia.opengl3d.ObjShader
import com.dorbetia.opengl3d.abs.IShader
import com.dorbetia.utils.GlUtil
import com.dorbetia.utils.MatrixState
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.HashMap

open class ObjModel(val context: Context, val name: String) {
    /**
     * Holds GL object names, where 0 means not created; unLoadData deletes only nonzero names and
     * then resets them to 0, so repeated calls do nothing.
     */
    protected var indexBoId: Int = 0
    protected var bufferId: Int = 0
    protected var vaoId: Int = 0
    protected var vaoDepthId: Int = 0

    lateinit var vtmArray: FloatArray
    var arrayBufferStride = 0

    lateinit var indexArray: IntArray
    var vCount = 0

    var vtmLength = 0
    var indexLength = 0

    private var objShader: ObjShader? = null
    private var objDepthShader: ObjDepthShader? = null
    var material: Material? = null
    protected var ka = FloatArray(3)
    protected var ks = FloatArray(3)
    private var needReflectEnv = true

    open fun setInfo(objInfo: ObjInfo, materialMap: HashMap<String, Material>) {
        material = if (objInfo.materialInfo != null) {
            // Materials are shared by name. The first model with a given name creates the Material
            // and stores it in materialMap, and later models with the same name reuse that
            // instance.
            materialMap[objInfo.materialInfo!!.name] ?: Material(objInfo.materialInfo!!)
                .also { materialMap[objInfo.materialInfo!!.name] = it }
        } else {
            null
        }
        setKparams()

        arrayBufferStride = objInfo.arrayBufferStride
        vtmLength = objInfo.vtmLength
        indexLength = objInfo.indexLength
        // Gives the number of vertices from float count and byte stride. For example, vtmLength 24
        // is 96 bytes, and with stride 32 that makes 3 vertices. A stride of 0 throws
        // ArithmeticException here.
        vCount = vtmLength * 4 / arrayBufferStride
        vtmArray = objInfo.vtmArray
        indexArray = objInfo.indexArray
    }

    fun clearTexture() {
        material?.clearTexture()
    }

    /**
     * Without a material, ambient defaults to 0.3 and specular to 0.7 on each channel.
     */
    private fun setKparams() {
        ka[0] = material?.ka?.get(0) ?: 0.3f
        ka[1] = material?.ka?.get(1) ?: 0.3f
        ka[2] = material?.ka?.get(2) ?: 0.3f
        ks[0] = material?.ks?.get(0) ?: 0.7f
        ks[1] = material?.ks?.get(1) ?: 0.7f
        ks[2] = material?.ks?.get(2) ?: 0.7f
    }

    fun loadTexture(context: Context) {
        material?.loadTexture(context)
    }

    open fun setShader(shader: IShader) {
        if (shader is ObjShader) {
            objShader = shader
        }
    }

    open fun setDepthShader(shader: IShader) {
        if (shader is ObjDepthShader) {
            objDepthShader = shader
        }
    }

    open fun unLoadData() {
        if (bufferId != 0) {
            GLES30.glDeleteBuffers(1, intArrayOf(bufferId), 0)
            bufferId = 0
        }
        if (indexBoId != 0) {
            GLES30.glDeleteBuffers(1, intArrayOf(indexBoId), 0)
            indexBoId = 0
        }
        if (vaoId != 0) {
            GLES30.glDeleteVertexArrays(1, intArrayOf(vaoId), 0)
            vaoId = 0
        }
        if (vaoDepthId != 0) {
            GLES30.glDeleteVertexArrays(1, intArrayOf(vaoDepthId), 0)
            vaoDepthId = 0
        }
    }

    /**
     * Needs the ids made in loadToOpenGl and bufferId still bound to GL_ARRAY_BUFFER, because
     * glVertexAttribPointer captures the currently bound array buffer. Binding the element buffer
     * while vaoDepthId is bound records it into that VAO.
     */
    fun loadToOpenGlForDepth() {
        if (objDepthShader == null) return

        // 将索引数组传递到OpenGL中
        GLES30.glBindVertexArray(vaoDepthId)
        GLES30.glBindBuffer(GLES30.GL_ELEMENT_ARRAY_BUFFER, indexBoId)
        GLES30.glVertexAttribPointer(
            objDepthShader!!.maPositionHandle_dep,
            3,
            GLES30.GL_FLOAT,
            false,
            arrayBufferStride,
            0
        )
        GLES30.glEnableVertexAttribArray(objDepthShader!!.maPositionHandle_dep)
    }

    open fun loadToOpenGl() {
        if (objShader == null) return
        // Returns early when objShader is null or vCount is not positive. In that case no GL
        // objects are created, and drawSelf later binds VAO 0.
        if (vCount <= 0) return

        //        生成vao和bo对象
        val array = IntArray(2)
        // Generates two VAOs, one for the lit pass and one for the depth pass, so that each keeps
        // its own attribute setup over the same buffers.
        GLES30.glGenVertexArrays(2, array, 0)
        vaoId = array[0]
        vaoDepthId = array[1]

        GLES30.glBindVertexArray(vaoId)
        val buffer = IntArray(1)
        GLES30.glGenBuffers(1, buffer, 0)
        bufferId = buffer[0]
        GLES30.glBindBuffer(GLES30.GL_ARRAY_BUFFER, bufferId)
        Log.d(TAG, "$name GLES30.glBindBuffer bufferId:$bufferId")

        //将数组中的顶点数据整理到顶点buffer中，以进行传递
        val vertexByteBuffer = ByteBuffer.allocateDirect(vCount * arrayBufferStride)
        vertexByteBuffer.order(ByteOrder.nativeOrder())
        val vertexBuffer = vertexByteBuffer.asFloatBuffer()
        vertexBuffer.put(vtmArray)
        vertexBuffer.position(0)
        GLES30.glBufferData(
            GLES30.GL_ARRAY_BUFFER,
            arrayBufferStride * vCount,
            vertexBuffer,
            GLES30.GL_STATIC_DRAW
        )

        //    设置顶点位置属性数据
        GLES30.glVertexAttribPointer(
            objShader!!.maPositionHandle,
            3,
            GLES30.GL_FLOAT,
            false,
            arrayBufferStride,
            0
        )
        GLES30.glVertexAttribPointer(
            objShader!!.maTexCoorHandle,
            2,
            GLES30.GL_FLOAT,
            false,
            arrayBufferStride,
            12
        )
        GLES30.glVertexAttribPointer(
            objShader!!.maNormalHandle,
            3,
            GLES30.GL_FLOAT,
            false,
            arrayBufferStride,
            20
        )

        // 启用顶点的各属性数组
        GLES30.glEnableVertexAttribArray(objShader!!.maPositionHandle)
        GLES30.glEnableVertexAttribArray(objShader!!.maTexCoorHandle)
        GLES30.glEnableVertexAttribArray(objShader!!.maNormalHandle)

        //       生成一个index缓冲区
        val indexBuffers = IntArray(1)
        GLES30.glGenBuffers(1, indexBuffers, 0)
        indexBoId = indexBuffers[0]
        // Binding the element buffer while vaoId is bound records it into that VAO, and drawSelf
        // depends on this when it calls glDrawElements with offset 0.
        GLES30.glBindBuffer(GLES30.GL_ELEMENT_ARRAY_BUFFER, indexBoId)
        val indexByteBuffer = ByteBuffer.allocateDirect(indexLength * 4)
        indexByteBuffer.order(ByteOrder.nativeOrder())
        val indexBuffer = indexByteBuffer.asIntBuffer()
        indexBuffer.put(indexArray)
        indexBuffer.position(0)
        GLES30.glBufferData(
            GLES30.GL_ELEMENT_ARRAY_BUFFER,
            indexLength * 4,
            indexBuffer,
            GLES30.GL_STATIC_DRAW
        )

        // Runs before GL_ARRAY_BUFFER is unbound below, so the depth VAO's position attribute
        // still points into bufferId.
        loadToOpenGlForDepth()

        GlUtil.checkGlError("loadToOpenGl")

        // 恢复默认值(两个都需要恢复)
        GLES30.glBindBuffer(GLES30.GL_ARRAY_BUFFER, 0)
        GLES30.glBindVertexArray(0)

        // clear only resets position and limit. glBufferData has already copied the data into GL.
        vertexBuffer.clear()
        indexBuffer.clear()
    }


    /**
     * 绘制该物体
     */
    open fun drawSelf(
        depthTexId: Int,
        cubeMapTexId: Int,
        mvpMatrix: FloatArray,
        currMatrix: FloatArray,
        matrixGY: FloatArray
    ) {
        if (objShader == null) {
            return
        }

        // 指定使用某套着色器程序
        GLES30.glUseProgram(objShader!!.mProgram)

        // 将最终变换矩阵传入着色器程序
        GLES30.glUniformMatrix4fv(objShader!!.muMVPMatrixHandle, 1, false, mvpMatrix, 0)
        // 将位置、旋转变换矩阵传入着色器程序
        GLES30.glUniformMatrix4fv(objShader!!.muMMatrixHandle, 1, false, currMatrix, 0)

        // 传入光源位置
        GLES30.glUniform3fv(
            objShader!!.muLightLocationHandle,
            1,
            MatrixState.lightPositionFBSun,
            0
        )

        // 传入相机位置
        GLES30.glUniform3fv(objShader!!.muCameraHandle, 1, MatrixState.cameraFB, 0)
        GLES30.glUniformMatrix4fv(objShader!!.muMVPMatrixHandleLS, 1, false, matrixGY, 0)

        // Reflection is enabled by default, and needReflectEnv is only read here to send 1 or 0.
        GLES30.glUniform1i(objShader!!.reflectEnvHandle, if (needReflectEnv) 1 else 0)
        GLES30.glUniform3fv(objShader!!.kaHandle, 1, ka, 0)
        GLES30.glUniform3fv(objShader!!.ksHandle, 1, ks, 0)
        // Uses the material's values when present, otherwise 0.9 and 99.
        GLES30.glUniform1f(
            objShader!!.nfHandle,
            material?.nf ?: 0.9f
        )
        GLES30.glUniform1f(
            objShader!!.nsHandle,
            material?.ns ?: 99.0f
        )

        //    绘制加载到的物体
        GLES30.glBindVertexArray(vaoId)

//        激活纹理单元0
        GLES30.glActiveTexture(GLES30.GL_TEXTURE0)
        // Unit 0 gets the material texture, or 0 (no texture) when there is no material.
        GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, material?.textId ?: 0)

        // 给着色器属性赋值
//        激活纹理单元1
        GLES30.glActiveTexture(GLES30.GL_TEXTURE1)
        GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, depthTexId)

//        激活纹理单元2
        GLES30.glActiveTexture(GLES30.GL_TEXTURE2)
        GLES30.glBindTexture(GLES30.GL_TEXTURE_CUBE_MAP, cubeMapTexId)

        // Each sampler uniform is set to the unit number its texture was bound to just above: 0
        // for the material, 1 for depth and 2 for the cube map.
        GLES30.glUniform1i(objShader!!.sTextureHandle, 0)
        GLES30.glUniform1i(objShader!!.sDepthTextureHandle, 1)
        GLES30.glUniform1i(objShader!!.cubeTextureHandle, 2)

        // 绘制加载到GLSL中的物体
        GLES30.glDrawElements(
            GLES30.GL_TRIANGLES,
            indexLength,
            GLES30.GL_UNSIGNED_INT,
            0
        )

        // 恢复默认值
        GLES30.glBindVertexArray(0)
    }

    /**
     * Draws with the depth program through vaoDepthId. It uses indexArray.size, which equals
     * indexLength when the array comes from ObjInfo.read.
     */
    open fun drawDepth(finalMatrix: FloatArray) {
        if (objDepthShader == null) return
        GLES30.glUseProgram(objDepthShader!!.mProgramDep)

        GLES30.glUniformMatrix4fv(
            objDepthShader!!.muMVPMatrixHandle_dep,
            1,
            false,
            finalMatrix,
            0
        )

        GLES30.glBindVertexArray(vaoDepthId)
        // 绘制
        GLES30.glDrawElements(
            GLES30.GL_TRIANGLES,
            indexArray.size,
            GLES30.GL_UNSIGNED_INT,
            0
        )

        GLES30.glBindVertexArray(0)
    }

    /**
     * Always false here; subclasses may override it.
     */
    open val isTransparent: Boolean
        get() = false

    companion object {
        const val TAG = "ObjModel"
    }
}
