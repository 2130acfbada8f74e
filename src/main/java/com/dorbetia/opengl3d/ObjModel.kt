/*
 * Holds one mesh's interleaved vertex data and index list, uploads them into OpenGL ES 3.0 buffers
 * and vertex array objects, and draws them either lit and textured or into a depth-only pass. The
 * calls must run in order. setInfo copies the arrays, sizes and material. setShader and
 * setDepthShader supply the attribute handles. loadToOpenGl then creates the vertex buffer, the
 * index buffer and two VAOs. drawSelf and drawDepth bind those VAOs each frame, and unLoadData
 * deletes them. Material objects are shared between models through the map passed to setInfo.
 */
package com.dorbetia.opengl3d

import android.content.Context
import android.opengl.GLES30
import android.util.Log
import com.dorbetia.opengl3d.abs.IShader
import com.dorbetia.utils.GlUtil
import com.dorbetia.utils.MatrixState
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.HashMap

open class ObjModel(
    val context: Context,
    val name: String
) {
    internal var indexBoId = 0
    internal var bufferId = 0
    internal var vCount = 0
    internal var vaoId = 0
    internal var vaoDepthId = 0
    internal var material: Material? = null
    internal var arrayBufferStride: Int = 0
    private var vtmLength = 0
    internal var indexLength = 0
    lateinit var vtmArray: FloatArray
    lateinit var indexArray: IntArray

    /**
     * Looks up the material by name in materialMap, or builds one and registers it, so models
     * naming the same material share one Material. setKparams must follow the material assignment.
     * vtmLength counts floats and the stride is in bytes: 800 floats with a 32-byte stride give
     * 800*4/32 = 100 vertices. A zero stride throws ArithmeticException from the integer division.
     */
    open fun setInfo(objInfo: ObjInfo, materialMap: HashMap<String, Material>){
        val newMaterial = objInfo.materialInfo?.let {
            materialMap[it.name] ?: Material(objInfo.materialInfo!!).apply {
                materialMap[it.name] = this
            }
        }
        material = newMaterial
        setKparams()
        arrayBufferStride = objInfo.arrayBufferStride
        vtmLength = objInfo.vtmLength
        indexLength = objInfo.indexLength
        vCount = vtmLength * 4 / arrayBufferStride
        vtmArray = objInfo.vtmArray
        indexArray = objInfo.indexArray
    }

    fun clearTexture() {
        material?.clearTexture()
    }

    protected fun getBufferId(): Int {
        return bufferId
    }

    protected fun setBufferId(bufferId: Int) {
        this.bufferId = bufferId
    }

    protected fun getVaoId(): Int {
        return vaoId
    }

    protected fun setVaoId(vaoId: Int) {
        this.vaoId = vaoId
    }

    protected fun getIndexBoId(): Int {
        return indexBoId
    }

    protected fun setIndexBoId(indexBoId: Int) {
        this.indexBoId = indexBoId
    }

    protected fun getVaoDepthId(): Int {
        return vaoDepthId
    }

    protected fun setVaoDepthId(vaoDepthId: Int) {
        this.vaoDepthId = vaoDepthId
    }

    fun getMaterial(): Material? {
        return material
    }

    fun setMaterial(material: Material?) {
        this.material = material
    }

    fun getVCount(): Int {
        return vCount
    }

    fun setVCount(vCount: Int) {
        this.vCount = vCount
    }

    fun getArrayBufferStride(): Int {
        return arrayBufferStride
    }

    fun setArrayBufferStride(arrayBufferStride: Int) {
        this.arrayBufferStride = arrayBufferStride
    }

    fun getVtmLength(): Int {
        return vtmLength
    }

    fun setVtmLength(vtmLength: Int) {
        this.vtmLength = vtmLength
    }

    fun getIndexLength(): Int {
        return indexLength
    }

    fun setIndexLength(indexLength: Int) {
        this.indexLength = indexLength
    }

    /**
     * Ambient and specular coefficients, uploaded as vec3 uniforms in drawSelf; allocated in init
     * and filled in place by setKparams.
     */
    protected var ka: FloatArray
    protected var ks: FloatArray

    /**
     * Each channel falls back on its own when the material or its array is null: 0.3 for ambient
     * and 0.7 for specular.
     */
    private fun setKparams() {
        ka[0] = material?.ka?.get(0) ?: 0.3f
        ka[1] = material?.ka?.get(1) ?: 0.3f
        ka[2] = material?.ka?.get(2) ?: 0.3f
        ks[0] = material?.ks?.get(0) ?: 0.7f
        ks[1] = material?.ks?.get(1) ?: 0.7f
        ks[2] = material?.ks?.get(2) ?: 0.7f
    }


    fun loadTexture(
        context: Context
    ) {
        material?.loadTexture(context)
    }

    private var objShader: ObjShader? = null
    private var objDepthShader: ObjDepthShader? = null
    /**
     * Sent to the shader as 1 or 0 in drawSelf.
     */
    private var needReflectEnv = true
    /**
     * A shader of any other type is ignored; with no ObjShader set, loadToOpenGl and drawSelf
     * return without touching GL.
     */
    open fun setShader(shader: IShader) {
        if (shader is ObjShader){
            objShader = shader
        }
    }

    open fun setDepthShader(shader: IShader) {
        if (shader is ObjDepthShader) {
            objDepthShader = shader
        }
    }

    /**
     * 绘制透明
     */
    open fun isTransparent(): Boolean {
        return false
    }


    /**
     * Deletes each GL object only when its id is nonzero, then zeroes the id, so a second call
     * does nothing. Like every GL call here, it needs the model's GL context current.
     */
    open fun unLoadData(){
        if (bufferId != 0){
            GLES30.glDeleteBuffers(1, intArrayOf(bufferId), 0)
            bufferId = 0
        }
        if (indexBoId != 0){
            GLES30.glDeleteBuffers(1, intArrayOf(indexBoId), 0)
            indexBoId = 0
        }

        if (vaoId != 0){
            GLES30.glDeleteVertexArrays(1, intArrayOf(vaoId), 0)
            vaoId = 0
        }
        if (vaoDepthId != 0){
            GLES30.glDeleteVertexArrays(1, intArrayOf(vaoDepthId), 0)
            vaoDepthId = 0
        }
    }

    /**
     * Records only the position attribute (the first 3 floats of each stride) and the index buffer
     * into vaoDepthId. glVertexAttribPointer captures the ARRAY_BUFFER bound at that moment, so
     * this relies on loadToOpenGl still having bufferId bound. Without a depth shader it returns,
     * and the depth VAO stays empty.
     */
    fun loadToOpenGlForDepth(){
        val objDepthShader = objDepthShader ?: return
        GLES30.glBindVertexArray(vaoDepthId)
        GLES30.glBindBuffer(GLES30.GL_ELEMENT_ARRAY_BUFFER, indexBoId)
        GLES30.glVertexAttribPointer(
            objDepthShader.maPositionHandle_dep,
            3,
            GLES30.GL_FLOAT,
            false,
            arrayBufferStride, 0
        )
        GLES30.glEnableVertexAttribArray(objDepthShader.maPositionHandle_dep)
    }

    open fun loadToOpenGl() {
        val objShader = objShader ?: return
        // An empty mesh creates no GL objects, so every id stays 0.
        if (vCount <= 0) {
            return
        }



        //initVAOData
        val resultVAO = IntArray(2)
        // One VAO for the lit pass and one for the depth pass, both over the same buffers.
        GLES30.glGenVertexArrays(2, resultVAO, 0)
        vaoId = resultVAO[0]
        vaoDepthId = resultVAO[1]
        GLES30.glBindVertexArray(vaoId)

        //create vbo
        val vbo = IntArray(1)
        GLES30.glGenBuffers(1, vbo, 0)
        bufferId = vbo[0]
        //绑定VBO
        GLES30.glBindBuffer(GLES30.GL_ARRAY_BUFFER, bufferId)
        Log.d(TAG, "$name GLES30.glBindBuffer bufferId:$bufferId")

        //向VBO中送入顶点数据
        val mVertexBuffer = ByteBuffer.allocateDirect(vCount * arrayBufferStride)
        mVertexBuffer.order(ByteOrder.nativeOrder())
        val mVertexBufferFB = mVertexBuffer.asFloatBuffer()
        mVertexBufferFB.put(vtmArray)
        // Rewinds so glBufferData reads from the first float.
        mVertexBufferFB.position(0)
        GLES30.glBufferData(
            GLES30.GL_ARRAY_BUFFER,
            arrayBufferStride * vCount,
            mVertexBufferFB,
            GLES30.GL_STATIC_DRAW
        )

        //设置顶点位置属性数据
        GLES30.glVertexAttribPointer(
            objShader.maPositionHandle,
            3,
            GLES30.GL_FLOAT,
            false,
            arrayBufferStride,
            0
        )
        //设置纹理坐标数据
        GLES30.glVertexAttribPointer(
            objShader.maTexCoorHandle, 2, GLES30.GL_FLOAT, false,
            arrayBufferStride, 3 * 4
        )
        //设置法线数据
        GLES30.glVertexAttribPointer(
            objShader.maNormalHandle, 3, GLES30.GL_FLOAT, false,
            arrayBufferStride, 5 * 4
        )
        //启用顶点位置、纹理坐标、法向量数据
        GLES30.glEnableVertexAttribArray(objShader.maPositionHandle)
        // These pointers assume each vertex holds position at byte 0, texture coordinates at byte
        // 12 and the normal at byte 20, so the stride must be at least 32 bytes.
        GLES30.glEnableVertexAttribArray(objShader.maTexCoorHandle)
        GLES30.glEnableVertexAttribArray(objShader.maNormalHandle)


        val boHandle = IntArray(1)
        GLES30.glGenBuffers(1, boHandle, 0)
        indexBoId = boHandle[0]
        // The element buffer binding is stored in the currently bound VAO (vaoId), so drawSelf
        // needs no separate index bind.
        GLES30.glBindBuffer(GLES30.GL_ELEMENT_ARRAY_BUFFER, indexBoId)
        //向vbo中送入顶点索引数据
        val indexArrayBuffer = ByteBuffer.allocateDirect(indexLength * 4)
        indexArrayBuffer.order(ByteOrder.nativeOrder())
        val indexArrayBufferFB = indexArrayBuffer.asIntBuffer()
        indexArrayBufferFB.put(indexArray)
        indexArrayBufferFB.position(0)
        GLES30.glBufferData(GLES30.GL_ELEMENT_ARRAY_BUFFER, indexLength * 4, indexArrayBufferFB, GLES30.GL_STATIC_DRAW)

        // Must run before the array buffer is unbound below. It switches to vaoDepthId and rebinds
        // the index buffer there, because element bindings are per VAO.
        loadToOpenGlForDepth()

        GlUtil.checkGlError("loadToOpenGl")
        // Unbinding the array buffer does not disturb either VAO, since their attribute pointers
        // already captured it.
        GLES30.glBindBuffer(GLES30.GL_ARRAY_BUFFER, 0)
        GLES30.glBindVertexArray(0)
        // clear only resets position and limit; glBufferData has already copied the data.
        mVertexBufferFB.clear()
        indexArrayBufferFB.clear()
    }

    /**
     * 把模型画到当前场景
     * @param depthTexId 深度纹理id
     * @param cubeMapTexId cube map 的纹理id
     * @param mvpMatrix 摄像机和透视投影矩阵
     * @param currMatrix
     * @param matrixGY 从光源视角生成的矩阵
     */
    open fun drawSelf(
        depthTexId: Int,
        cubeMapTexId: Int,
        mvpMatrix: FloatArray,
        currMatrix: FloatArray,
        matrixGY: FloatArray
    ) {
        val objShader = objShader ?: return
        // Units are fixed: 0 holds the diffuse texture, 1 the depth map and 2 the cube map,
        // matching the sampler uniforms set below.
        GLES30.glUseProgram(objShader.mProgram)
        GLES30.glUniformMatrix4fv(objShader.muMVPMatrixHandle, 1, false, mvpMatrix, 0)
        GLES30.glUniformMatrix4fv(objShader.muMMatrixHandle, 1, false, currMatrix, 0)
        GLES30.glUniform3fv(
            objShader.muLightLocationHandle,
            1,
            MatrixState.lightPositionFBSun,
            0
        )
        GLES30.glUniform3fv(objShader.muCameraHandle, 1, MatrixState.cameraFB, 0)
        GLES30.glUniformMatrix4fv(objShader.muMVPMatrixHandleLS, 1, false, matrixGY, 0)
        GLES30.glUniform1i(objShader.reflectEnvHandle, if (needReflectEnv) 1 else 0)

        GLES30.glUniform3fv(objShader.kaHandle, 1, ka, 0)
        GLES30.glUniform3fv(objShader.ksHandle, 1, ks, 0)
        // Without a material, the refraction-style nf falls back to 0.9 and the shininess ns to
        // 99.
        GLES30.glUniform1f(objShader.nfHandle, material?.nf?:0.9f)
        GLES30.glUniform1f(objShader.nsHandle, material?.ns?:99f)
        GLES30.glBindVertexArray(vaoId)

        GLES30.glActiveTexture(GLES30.GL_TEXTURE0)
        // With no material, texture 0 is bound, which unbinds unit 0.
        GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, material?.textId?:0)
        GLES30.glActiveTexture(GLES30.GL_TEXTURE1)
        GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, depthTexId)
        GLES30.glActiveTexture(GLES30.GL_TEXTURE2)
        GLES30.glBindTexture(GLES30.GL_TEXTURE_CUBE_MAP, cubeMapTexId)
        GLES30.glUniform1i(objShader.sTextureHandle, 0)
        GLES30.glUniform1i(objShader.sDepthTextureHandle, 1)
        GLES30.glUniform1i(objShader.cubeTextureHandle, 2)

        // Draws indexLength unsigned-int indices from offset 0 of the VAO's element buffer; 300
        // indices make 100 triangles.
        GLES30.glDrawElements(GLES30.GL_TRIANGLES, indexLength, GLES30.GL_UNSIGNED_INT, 0)
        GLES30.glBindVertexArray(0)
    }

    open fun drawDepth(finalMatrix: FloatArray) {
        val objDepthShader = objDepthShader ?: return
        GLES30.glUseProgram(objDepthShader.mProgramDep)
        GLES30.glUniformMatrix4fv(
            objDepthShader.muMVPMatrixHandle_dep,
            1,
            false,
            finalMatrix,
            0
        )
        GLES30.glBindVertexArray(vaoDepthId)
        // The count comes from indexArray.size here, not from indexLength as in drawSelf.
        GLES30.glDrawElements(
            GLES30.GL_TRIANGLES,
            indexArray.size,
            GLES30.GL_UNSIGNED_INT,
            0
        )
        GLES30.glBindVertexArray(0)
    }

    companion object {
        const val TAG = "ObjModel"
    }

    /**
     * ka and ks have no initializer, so this block supplies their three-element arrays before
     * setInfo writes into them.
     */
    init {
        ka = FloatArray(3)
        ks = FloatArray(3)
    }
}
