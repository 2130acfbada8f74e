/*
 * Holds a group of models and the one model matrix they share, built from a rotation and
 * translation that other threads may set. Setters write volatile fields, updateLocoState copies
 * them into a snapshot, and transform rebuilds currMatrix from that snapshot only when it differs
 * from the last one used. Call updateLocoState, then updateMatrix, then drawSelf or
 * drawTransparent, because the draw calls pass mvpMatrix as updateMatrix last left it. drawDepth
 * works on its own and combines currMatrix with the given matrixGY.
 */
package com.dorbetia.opengl3d

import android.content.Context
import android.opengl.Matrix
import com.dorbetia.opengl3d.abs.IShader
import com.dorbetia.utils.MatrixState

/**
 * 物体组,包含各种物体
 */
class ObjModelGroup(val context: Context) {

    /**
     * Set only by loadToOpenGl. clearTexture and unLoadData never reset it, so after either of
     * them checkLoad does not load again.
     */
    private var hasLoad = false

    /**
     * Holds every model passed to add. Each added model also goes into exactly one of the next two
     * lists, chosen by isTransparent.
     */
    var objModelList = ArrayList<ObjModel>()
    var oparentObjList= ArrayList<ObjModel>()
    var transParentObjList= ArrayList<ObjModel>()

    /**
     * The setters write these fields, and updateLocoState reads them, possibly on another thread.
     * Volatile makes those writes visible to that thread.
     */
    @Volatile
    private var rotateByY = 0f
    @Volatile
    private var rotateByX = 0f
    @Volatile
    private var translateX = 0f //沿X轴平移
    @Volatile
    private var translateY = 0f //沿Y轴平移
    @Volatile
    private var translateZ = 0f //沿Z轴平移

    /**
     * transform reads only this snapshot, so a change made after updateLocoState waits for its
     * next call.
     */
    private var tempRotateByY = 0f
    private var tempRotateByX = 0f
    private var tempTranslateX = 0f //x轴移动
    private var tempTranslateY = 0f //y轴移动
    private var tempTranslateZ = 0f //z轴移动

    /**
     * These start at zero. While every value stays zero, transform never rebuilds, and currMatrix
     * stays the identity set in init.
     */
    private var lastTempRotateByY = 0f
    private var lastTempRotateByX = 0f
    private var lastTempTranslateX = 0f //x轴移动
    private var lastTempTranslateY = 0f //y轴移动
    private var lastTempTranslateZ = 0f //z轴移动

    private var mvpMatrixForDepth = FloatArray(16)
    /**
     * mvpMatrix holds viewProj × currMatrix. It stays all zeros until updateMatrix first runs.
     */
    private var mvpMatrix = FloatArray(16)
    private var currMatrix: FloatArray = FloatArray(16)

    init {
        Matrix.setIdentityM(currMatrix, 0)
    }

    /**
     * Adding the same model twice puts it in the lists twice, so it is drawn twice.
     */
    fun add(models: List<ObjModel>){
        objModelList.addAll(models)
        models.forEach {
            if (it.isTransparent())
                transParentObjList.add(it)
            else
                oparentObjList.add(it)
        }
    }
    /**
     * This adds to the angle rather than setting it. Calls with 5 and then 10 leave rotateByY at
     * 15.
     */
    fun setRotateY(rotate: Float) {
        rotateByY += rotate
    }

    fun setRotateX(rotate: Float) {
        rotateByX += rotate
    }

    /**
     * Translation is absolute: each call replaces the previous value.
     */
    fun translateX(x: Float){
        translateX = x
    }

    fun translateY(y: Float){
        translateY = y
    }

    fun translateZ(z: Float){
        translateZ = z
    }

    fun updateLocoState() {
        tempRotateByY = rotateByY
        tempRotateByX = rotateByX
        tempTranslateX = translateX
        tempTranslateY = translateY
        tempTranslateZ = translateZ
    }

    private fun transform() {
        // Rebuilds only on a change. If only tempTranslateZ goes from 0 to 2, the matrix is
        // rebuilt once, and later frames skip this block.
        if (tempRotateByX != lastTempRotateByX
            || tempRotateByY != lastTempRotateByY
            || tempTranslateX != lastTempTranslateX
            || tempTranslateY != lastTempTranslateY
            || tempTranslateZ != lastTempTranslateZ
        ) {
            MatrixState.pushMatrix()
            // The order of these three calls sets the order of the factors in the result. Swapping
            // them produces a different matrix.
            MatrixState.rotate(tempRotateByY, 0f, 1f, 0f)
            MatrixState.rotate(tempRotateByX, 1f, 0f, 0f)
            MatrixState.translate(tempTranslateX, tempTranslateY, tempTranslateZ)

            // The values are copied into currMatrix, which this object owns, before popMatrix
            // runs.
            val mMatrix = MatrixState.mMatrix
            for (i in 0 until 16) {
                currMatrix[i] = mMatrix[i]
            }
            MatrixState.popMatrix()

            lastTempRotateByX = tempRotateByX
            lastTempRotateByY = tempRotateByY
            lastTempTranslateX = tempTranslateX
            lastTempTranslateY = tempTranslateY
            lastTempTranslateZ = tempTranslateZ
        }
    }

    fun updateMatrix(viewProjMatrix: FloatArray) {
        transform()
        // android.opengl.Matrix.multiplyMM stores lhs × rhs, so the model matrix is applied to
        // vertices first.
        Matrix.multiplyMM(mvpMatrix, 0, viewProjMatrix, 0, currMatrix, 0)
    }

    fun drawSelf(depthTexId: Int, cubeMapId: Int, matrixGY: FloatArray) {
        // This transform updates currMatrix but not mvpMatrix. Without an updateMatrix call after
        // updateLocoState, the two matrices passed here can disagree.
        transform()
        oparentObjList.forEach {
            it.drawSelf(depthTexId, cubeMapId, mvpMatrix, currMatrix, matrixGY)
        }
    }

    fun drawTransparent(depthTexId: Int, cubeMapId: Int, matrixGY: FloatArray) {
        transform()
        transParentObjList.forEach {
            it.drawSelf(depthTexId, cubeMapId, mvpMatrix, currMatrix, matrixGY)
        }
    }

    /**
     * Draws every model, opaque and transparent, using the matrix matrixGY × currMatrix.
     */
    fun drawDepth(matrixGY: FloatArray) {
        transform()
        Matrix.multiplyMM(mvpMatrixForDepth, 0, matrixGY, 0, currMatrix, 0)
        objModelList.forEach {
            it.drawDepth(mvpMatrixForDepth)
        }
    }

    fun loadToOpenGl(context: Context) {
        // Each model loads its texture before its other data.
        objModelList.forEach {
            it.loadTexture(context)
            it.loadToOpenGl()
        }
        hasLoad = true
    }

    fun clearTexture(){
        objModelList.forEach {
            it.clearTexture()
        }
    }

    fun unLoadData(){
        objModelList.forEach {
            it.unLoadData()
        }
    }

    fun checkLoad(context: Context){
        if (!hasLoad){
            loadToOpenGl(context)
        }
    }

    fun setShader(shader: IShader) {

        objModelList.forEach {
            it.setShader(shader)
        }
    }

    fun setDepthShader(shader: IShader) {
        objModelList.forEach {
            it.setDepthShader(shader)
        }
    }

    companion object{
        const val TAG = "ObjModelGroup"
    }
}
