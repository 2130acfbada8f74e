/*
 * Renders a set of ObjModelGroup models and a ground model with OpenGL ES 3.0, using shadow
 * mapping and a cube map texture. initialize sets GL state, fixes the light's orthographic
 * view-projection, loads the cube map, shaders and ground, and uploads the groups.
 * onSurfaceChanged builds a fixed-size depth texture and framebuffer and the camera matrix.
 * onDrawFrame first merges the groups queued by the synchronized add and remove methods. It
 * redraws the depth map only after the scene changed, then draws opaque parts, then the ground and
 * transparent parts with blending. The camera orbits a fixed target by the volatile rotation
 * angles, and its matrix is rebuilt only when they differ from the cached copies.
 */
package com.dorbetia.opengl3d

import android.content.Context
import android.opengl.GLES30
import android.opengl.Matrix
import android.util.Log
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.million.R
import com.dorbetia.utils.CubeMapLoader
import com.dorbetia.utils.MatrixState
import javax.microedition.khronos.egl.EGLConfig
import javax.microedition.khronos.opengles.GL10

class ModelDrawer(val context: Context) {
    companion object {
        const val TAG = "ModelDrawer"
    }
    private var groundFile: GroundFile? = null
    private var hasCreated = false
    private var ratio = 0f
    private var width = 0
    private var height = 0
    private var lightPosition = FloatArray(3)
    private var target = FloatArray(4)
    private var cubeMapTextId = 0
    private var depthFramebuffer = 0
    private var depthTextureId = 0
    /**
     * The depth texture size is independent of the surface, so the shadow pass switches the
     * viewport to 1024x1024 and then back to width x height.
     */
    private var depthTexWidth = 1024
    private var depthTexHeight = 1024
    /**
     * modelGroupList is the only list that gets drawn. The two pending lists are filled by the
     * synchronized add and remove calls and drained only at the start of initialize or
     * onDrawFrame, so the drawn list changes only there.
     */
    private var modelGroupList = ArrayList<ObjModelGroup>()
    private var modelGroupPendingRemove = ArrayList<ObjModelGroup>()
    private var modelGroupPendingAdd = ArrayList<ObjModelGroup>()
    @Volatile
    private var rotateByX = 0f
    @Volatile
    private var rotateByY = 0f
    /**
     * These hold the angles last baked into viewProjMatrix. onDrawFrame compares them with the
     * volatile fields to decide whether the camera needs rebuilding.
     */
    private var tempRotateByY = rotateByY
    private var tempRotateByX = rotateByX
    private val objShader = ObjShader()
    private val colorObjShader = ColorObjShader()
    private val objDepthShader = ObjDepthShader()
    // view-projection matrix of the light, used for the shadow depth map
    var matrixGY = FloatArray(16)
    private var viewProjMatrix = FloatArray(16)
    /**
     * Holds the eye position after rotation. Its w component must stay 1 so multiplyMV treats it
     * as a point.
     */
    private val tempEye = FloatArray(4)
    /**
     * When true, the next frame renders the shadow depth map again. It is set after a surface
     * change and after any add or remove.
     */
    private var drawDepth = true
    /**
     * Only initialize reads this value, so setClearColor takes effect at the next initialize.
     */
    private var clearColor = floatArrayOf(0.1137f, 0.1137f, 0.1137f)
    fun initialize(gl10: GL10?, eglConfig: EGLConfig?) {
        Log.d(TAG, "initialize")
        GLES30.glClearColor(
            clearColor[0],
            clearColor[1],
            clearColor[2],
            1f
        )
        GLES30.glEnable(GLES30.GL_DEPTH_TEST)
        GLES30.glEnable(GLES30.GL_CULL_FACE)

        // The camera looks at (0,10,0) while the light sits at (2,20,2) and looks toward the
        // origin.
        target[0] = 0f
        target[1] = 10f
        target[2] = 0f
        target[3] = 1f
        lightPosition[0] = 2f
        lightPosition[1] = 20f
        lightPosition[2] = 2f

        // The light is about 20.2 units from the origin (sqrt(4+400+4)), so the origin lies inside
        // the near 5 to far 50 range.
        MatrixState.nearO = 5f
        MatrixState.farO = 50f
        MatrixState.setLightLocationSun(
            lightPosition[0],
            lightPosition[1],
            lightPosition[2]
        )
        MatrixState.setInitStack()
        setEye()
        // This gives a 60x60 orthographic box around the light's view axis, and shadows outside it
        // are not captured.
        MatrixState.setOrthoM(-30f, 30f, -30f, 30f, MatrixState.nearO, MatrixState.farO)
        MatrixState.setCamera(
            lightPosition[0],
            lightPosition[1],
            lightPosition[2],
            0f,
            0f,
            0f,
            0f,
            1f,
            0f
        )
        // The values are copied because MatrixState.viewProjMatrix is overwritten when
        // caculateViewProjMatrix sets the camera.
        val viewProjMatrix = MatrixState.viewProjMatrix
        for (i in 0..15) {
            matrixGY[i] = viewProjMatrix[i]
        }

        // The cube map loads only while the id is 0. clearTexture resets it, so the next
        // initialize reloads it.
        if (cubeMapTextId == 0) {
            val resIds = intArrayOf(R.drawable.posx, R.drawable.negx, R.drawable.posy, R.drawable.negy, R.drawable.posz,
                R.drawable.negz)
            cubeMapTextId = CubeMapLoader.generateCubeMap(context, resIds)
        }

        objShader.initShader(context)
        colorObjShader.initShader(context)
        objDepthShader.initShader(context)
        // The ground object is created once, but its texture and GL data are loaded again on every
        // initialize.
        if (groundFile == null) {
            groundFile = GroundFile(context)
        }
        groundFile!!.setShader(objShader)
        groundFile!!.loadTexture()
        groundFile!!.loadToOpenGl()

        if(DevConstants.DEBUG && modelGroupList.isNotEmpty()) {
            Log.d(TAG, "objGroup.loadToOpenGl in initilized")
        }
        // Removals run before adds. removeModelGroup drops a pending add, so only a group added
        // again after its removal ends up in the list.
        if (modelGroupPendingRemove.isNotEmpty()) {
            handleRemoveModel()
        }
        if (modelGroupPendingAdd.isNotEmpty()) {
            handleAddModel()
        }
        // Every live group is uploaded here, not only the newly added ones.
        modelGroupList.forEach { objGroup ->
            objGroup.loadToOpenGl(context)
        }

        hasCreated = true
    }

    fun onSurfaceChanged(gl10: GL10?, width: Int, height: Int) {
        Log.d(TAG, "onSurfaceChanged width:$width height:$height")
        GLES30.glViewport(0, 0, width, height)
        this.width = width
        this.height = height
        // For example, 1080x1920 gives 0.5625, which becomes the horizontal half-width of the
        // camera frustum.
        ratio = width * 1.0f / height
        val intArray = IntArray(1)
        // Deleting the previous depth objects first stops repeated surface changes from piling up
        // textures and framebuffers.
        if (depthTextureId != 0) {
            GLES30.glDeleteTextures(1, intArrayOf(depthTextureId), 0)
        }
        if (depthFramebuffer != 0) {
            GLES30.glDeleteFramebuffers(1, intArrayOf(depthFramebuffer), 0)
        }
        GLES30.glGenFramebuffers(1, intArray, 0)
        depthFramebuffer = intArray[0]
        GLES30.glGenTextures(1, intArray, 0)
        depthTextureId = intArray[0]
        GLES30.glBindTexture(GLES30.GL_TEXTURE_2D, depthTextureId)
        // This allocates a 16-bit depth texture with no data, and the depth pass fills it.
        GLES30.glTexImage2D(
            GLES30.GL_TEXTURE_2D,
            0,
            GLES30.GL_DEPTH_COMPONENT,
            depthTexWidth,
            depthTexHeight,
            0,
            GLES30.GL_DEPTH_COMPONENT,
            GLES30.GL_UNSIGNED_SHORT,
            null
        )
        // Clamping makes lookups outside the light box reuse edge texels instead of wrapping.
        GLES30.glTexParameteri(
            GLES30.GL_TEXTURE_2D,
            GLES30.GL_TEXTURE_WRAP_S,
            GLES30.GL_CLAMP_TO_EDGE
        )
        GLES30.glTexParameteri(
            GLES30.GL_TEXTURE_2D,
            GLES30.GL_TEXTURE_WRAP_T,
            GLES30.GL_CLAMP_TO_EDGE
        )
        GLES30.glTexParameteri(
            GLES30.GL_TEXTURE_2D,
            GLES30.GL_TEXTURE_MAG_FILTER,
            GLES30.GL_LINEAR
        )
        GLES30.glTexParameteri(
            GLES30.GL_TEXTURE_2D,
            GLES30.GL_TEXTURE_MIN_FILTER,
            GLES30.GL_LINEAR
        )

        GLES30.glBindFramebuffer(GLES30.GL_FRAMEBUFFER, depthFramebuffer)
        GLES30.glFramebufferTexture2D(
            GLES30.GL_FRAMEBUFFER,
            GLES30.GL_DEPTH_ATTACHMENT,
            GLES30.GL_TEXTURE_2D,
            depthTextureId,
            0
        )
        // A failure is only logged, and rendering carries on with this framebuffer.
        if (GLES30.glCheckFramebufferStatus(GLES30.GL_FRAMEBUFFER) != GLES30.GL_FRAMEBUFFER_COMPLETE) {
            Log.e(TAG, "Failed to initial depthFramBuffer")
        }
        GLES30.glBindFramebuffer(GLES30.GL_FRAMEBUFFER, 0)

        // The frustum depends on ratio, and the new depth texture is empty, so both the camera and
        // the shadow pass must be redone.
        caculateViewProjMatrix()
        drawDepth = true
    }

    fun onDrawFrame(gl10: GL10?) {
        // Removals run before adds, and any change to the group set forces a new shadow pass.
        if (this.modelGroupPendingRemove.isNotEmpty()) {
            handleRemoveModel()
            drawDepth = true
        }
        if (modelGroupPendingAdd.isNotEmpty()) {
            handleAddModel()
            // checkLoad runs on every group after an add, not only on the new ones.
            modelGroupList.forEach { objGroup ->
                objGroup.checkLoad(context)
            }
            drawDepth = true
        }
        modelGroupList.forEach{ objGroup ->
            objGroup.updateLocoState()
        }
        MatrixState.setInitStack()
        // render the shadow depth map from the light's view only when the scene changed
        if (drawDepth) {
            GLES30.glViewport(0, 0, depthTexWidth, depthTexHeight)
            GLES30.glBindFramebuffer(GLES30.GL_FRAMEBUFFER, depthFramebuffer)
            // The color bit is also cleared, although the framebuffer has only a depth attachment.
            GLES30.glClear(GLES30.GL_COLOR_BUFFER_BIT or GLES30.GL_DEPTH_BUFFER_BIT)
            modelGroupList.forEach { objGroup ->
                objGroup.drawDepth(matrixGY)
            }
            // The main viewport and the default framebuffer must be restored before the visible
            // pass.
            GLES30.glViewport(0, 0, width, height)
            GLES30.glBindFramebuffer(GLES30.GL_FRAMEBUFFER, 0)
            drawDepth = false
        }
        GLES30.glClear(GLES30.GL_COLOR_BUFFER_BIT or GLES30.GL_DEPTH_BUFFER_BIT)
        // If neither angle changed since the last frame, the existing viewProjMatrix is reused.
        if (rotateByX != tempRotateByX || rotateByY != tempRotateByY) {
            caculateViewProjMatrix()
            tempRotateByX = rotateByX
            tempRotateByY = rotateByY
        }

        for (objGroup in modelGroupList) {
            objGroup.updateMatrix(viewProjMatrix)
            objGroup.drawSelf(depthTextureId, cubeMapTextId, matrixGY)
        }
        // Opaque groups are drawn first with depth writes. The ground and transparent parts then
        // blend with depth writes off, so they are tested against opaque depth but do not hide
        // each other.
        GLES30.glEnable(GLES30.GL_BLEND)
        GLES30.glDepthMask(false)
        GLES30.glBlendFunc(GLES30.GL_SRC_ALPHA, GLES30.GL_ONE_MINUS_SRC_ALPHA)
        groundFile!!.drawSelf(depthTextureId, cubeMapTextId, matrixGY, viewProjMatrix)
        modelGroupList.forEach { objGroup ->
            objGroup.drawTransparent(depthTextureId, cubeMapTextId, matrixGY)
        }
        GLES30.glDepthMask(true)
        GLES30.glDisable(GLES30.GL_BLEND)
    }

    fun setClearColor(clearColor: FloatArray) {
        this.clearColor = clearColor
    }

    private fun caculateViewProjMatrix() {
        // The frustum spans -ratio..ratio horizontally and -1..1 vertically, from 1.7 to 150.
        MatrixState.setProjectFrustum(-ratio, ratio, -1f, 1f, 1.7f, 150f)
        MatrixState.pushMatrix()
        // Both rotations go onto the current matrix, and multiplyMV applies them to the base eye
        // (0,20,40,1) from setEye, so the camera orbits the target.
        MatrixState.rotate(rotateByY, 0f, 1f, 0f)
        MatrixState.rotate(rotateByX, 1f, 0f, 0f)
        Matrix.multiplyMV(tempEye, 0, MatrixState.currMatrix, 0, MatrixState.camera, 0)
        MatrixState.setCamera(
            tempEye[0],
            tempEye[1],
            tempEye[2],
            target[0],
            target[1],
            target[2],
            0f,
            1f,
            0f
        )
        // Popping restores the current matrix, so each call rotates from the base eye by the
        // absolute angles and the rotations do not add up.
        MatrixState.popMatrix()
        for (i in 0..15) {
            viewProjMatrix[i] = MatrixState.viewProjMatrix[i]
        }
    }

    /**
     * This resets the base eye that caculateViewProjMatrix rotates.
     */
    private fun setEye() {
        MatrixState.camera[0] = 0f
        MatrixState.camera[1] = 20f
        MatrixState.camera[2] = 40f
        MatrixState.camera[3] = 1f
        tempEye[0] = MatrixState.camera[0]
        tempEye[1] = MatrixState.camera[1]
        tempEye[2] = MatrixState.camera[2]
        tempEye[3] = MatrixState.camera[3]
    }

    /**
     * The delta is subtracted from the running angle, and the Y angle has no limit.
     */
    fun setRotateY(rotate: Float) {
        this.rotateByY -= rotate
    }

    fun setRotateX(rotate: Float) {
        this.rotateByX -= rotate
        // The X angle is kept within -50..15. For example, 10 with a rotate of -10 becomes 20 and
        // is clamped to 15.
        if (this.rotateByX > 15f) {
            this.rotateByX = 15f
        } else if (this.rotateByX < -50f) {
            this.rotateByX = -50f
        }
    }

    /**
     * Only the depth texture and framebuffer are freed. Zeroing the ids stops onSurfaceChanged
     * from deleting them a second time.
     */
    fun onDestroy() {
        hasCreated = false
        if (depthTextureId != 0) {
            GLES30.glDeleteTextures(1, intArrayOf(depthTextureId), 0)
            depthTextureId = 0
        }
        if (depthFramebuffer != 0) {
            GLES30.glDeleteFramebuffers(1, intArrayOf(depthFramebuffer), 0)
            depthFramebuffer = 0
        }
    }

    /**
     * Resetting cubeMapTextId makes the next initialize regenerate the cube map.
     */
    fun clearTexture() {
        modelGroupList.forEach { objGroup ->
            objGroup.clearTexture()
        }
        groundFile?.clearTexture()
        cubeMapTextId = 0
    }

    fun clearBuffer() {
        modelGroupList.forEach { objGroup ->
            objGroup.unLoadData()
        }
    }

    fun clearTempData() {

    }

    /**
     * The group receives both object shaders and the depth shader before it is queued. It is drawn
     * from the next frame that merges the queue.
     */
    @Synchronized
    fun addModelGroup(modelGroup: ObjModelGroup) {
        modelGroup.setShader(objShader)
        modelGroup.setShader(colorObjShader)
        modelGroup.setDepthShader(objDepthShader)
        modelGroupPendingAdd.add(modelGroup)
    }

    @Synchronized
    fun removeModelGroup(modelGroup: ObjModelGroup) {
        // A group added and removed before the next frame is never drawn, but handleRemoveModel
        // still clears its texture and data.
        modelGroupPendingAdd.remove(modelGroup)
        modelGroupPendingRemove.add(modelGroup)
    }

    @Synchronized
    private fun handleRemoveModel() {
        // Every queued group is cleared and unloaded, even one that never reached the live list.
        modelGroupList.removeAll(modelGroupPendingRemove)
        modelGroupPendingRemove.forEach { item ->
            item.clearTexture()
            item.unLoadData()
        }
        modelGroupPendingRemove.clear()
    }

    @Synchronized
    private fun handleAddModel() {
        modelGroupList.addAll(modelGroupPendingAdd)
        modelGroupPendingAdd.clear()
    }

    @Synchronized
    fun clearModelGroup() {
        modelGroupPendingAdd.clear()
        modelGroupList.forEach { objGroup ->
            modelGroupPendingRemove.add(objGroup)
        }
    }
}
