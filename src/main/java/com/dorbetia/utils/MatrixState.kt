/*
 * Holds one process-wide set of rendering matrices shared by every caller: a model matrix changed
 * by translate, rotate and scale, a camera view matrix, a projection, and their cached product.
 * Setting the camera or either projection recomputes viewProjMatrix as projection × view, so these
 * can be set in any order. Objects then read finalMatrix and bracket nested transforms with paired
 * pushMatrix and popMatrix calls.
 */
package com.dorbetia.utils

import android.opengl.Matrix

/**
 * 变换矩阵状态
 */
object MatrixState {
    val currMatrix = FloatArray(16)
    val mProjMatrix = FloatArray(16) //4x4矩阵 投影用
    val mVMatrix = FloatArray(16) //摄像机位置朝向9参数矩阵

    // 总变换矩阵
    val mMVPMatrix = FloatArray(16) //总变换矩阵

    val viewProjMatrix = FloatArray(16)


    // 太阳光源坐标相关
    val lightLocationSun = FloatArray(3) //太阳方位用来进行光照计算的光源位置

    /**
     * Ten slots are preallocated in init. A push writes one slot above stackTop, so slot 0 is
     * never used, and at most nine pushes can be outstanding before the index passes the end of
     * the list and throws.
     */
    val mStack = ArrayList<FloatArray>() //保护变换矩阵的栈
    var stackTop = 0 //栈顶位置

    //近位，和远位
    var nearFrustum = 0f
    /**
     * These bounds are recorded only by setProjectFrustum; setOrthoM leaves them unchanged.
     */
    var farFrustum = 0f
    var nearO = 0f
    var farO = 0f
    var leftFrustum = 0f
    var rightFrustum = 0f
    var topFrustum = 0f
    var bottomFrustum = 0f

    //摄像机相关参数
    var cameraFB = FloatArray(3)
    var camera = FloatArray(4)

    /**
     * 获取具体物体的变换矩阵
     *
     * @return
     */
    val mMatrix: FloatArray
        get() = currMatrix

    val projMatrix: FloatArray
        get() = mProjMatrix

    val caMatrix: FloatArray
        get() = mVMatrix

    //设置初始为单位矩阵
    fun setInitStack() {
        Matrix.setIdentityM(currMatrix, 0)
    }

    //将当前矩阵存入堆栈
    fun pushMatrix() {
        //同之前把内存配置好过了，没有的话就抛出异常
        stackTop++
        for (i in 0..15) {
            mStack.get(stackTop)[i] = currMatrix[i]
        }
    }

    //从堆栈中恢复矩阵
    fun popMatrix() {
        for (i in 0..15) {
            currMatrix[i] = mStack.get(stackTop)[i]
        }
        stackTop--
    }

    //设置沿xyz轴移动
    fun translate(x: Float, y: Float, z: Float) { //这个就是叠加操作
        // translateM, rotateM and scaleM post-multiply currMatrix, so each call works in the
        // object's local frame: the transform called last acts first on the vertices.
        Matrix.translateM(currMatrix, 0, x, y, z)
    }

    //设置绕xyz轴旋转
    fun rotate(angle: Float, x: Float, y: Float, z: Float) { //这个就是叠加操作,
        Matrix.rotateM(currMatrix, 0, angle, x, y, z)
    }

    fun scale(x: Float, y: Float, z: Float) {
        Matrix.scaleM(currMatrix, 0, x, y, z)
    }


    /**
     * 设置摄像机参数
     */
    fun setCamera(
        cx: Float, //摄像机位置x
        cy: Float, //摄像机位置y
        cz: Float,  //摄像机位置z
        tx: Float,  //摄像机目标点x
        ty: Float,  //摄像机目标点y
        tz: Float,  //摄像机目标点z
        upx: Float, //摄像机UP向量X分量
        upy: Float, //摄像机UP向量Y分量
        upz: Float //摄像机UP向量Z分量
    ) {
        // cameraFB is replaced by a new array on each call, so a reference taken earlier keeps the
        // previous position.
        Matrix.setLookAtM(mVMatrix, 0, cx, cy, cz, tx, ty, tz, upx, upy, upz)
        //3D相关
        cameraFB = floatArrayOf(cx, cy, cz)

        Matrix.multiplyMM(viewProjMatrix, 0, mProjMatrix, 0, mVMatrix, 0)
    }

    /**
     * 设置透视投影参数
     */
    fun setProjectFrustum(
        left: Float,  //near面的left
        right: Float,  //near面的right
        bottom: Float,  //near面的bottom
        top: Float,  //near面的top
        near: Float,  //near面距离
        far: Float //far面距离
    ) {
        //近平面和远平面
        nearFrustum = near
        farFrustum = far
        leftFrustum = left
        rightFrustum = right
        topFrustum = top
        bottomFrustum = bottom
        Matrix.frustumM(mProjMatrix, 0, left, right, bottom, top, near, far)

        Matrix.multiplyMM(viewProjMatrix, 0, mProjMatrix, 0, mVMatrix, 0)
    }

    /**
     * 设置正交投影参数
     *
     * @param left
     * @param right
     * @param bottom
     * @param top
     * @param nearZ
     * @param farZ
     */
    fun setOrthoM(left: Float, right: Float, bottom: Float, top: Float, nearZ: Float, farZ: Float) {
        Matrix.orthoM(mProjMatrix, 0, left, right, bottom, top, nearZ, farZ)
        Matrix.multiplyMM(viewProjMatrix, 0, mProjMatrix, 0, mVMatrix, 0)
    }


    /**
     * 获取具体物体的总变换矩阵
     */
    val finalMatrix: FloatArray
        get() {
            // The result is written into the shared mMVPMatrix, so each read overwrites the array
            // returned by the previous read.
            Matrix.multiplyMM(mMVPMatrix, 0, viewProjMatrix, 0, currMatrix, 0)
            return mMVPMatrix
        }

    /**
     * 设置太阳和月亮的光源位置
     *
     * @param x
     * @param y
     * @param z
     */
    fun setLightLocationSun(x: Float, y: Float, z: Float) {
        // After this call, lightPositionFBSun is the same array as lightLocationSun, so later
        // writes through either name show in both.
        lightLocationSun[0] = x
        lightLocationSun[1] = y
        lightLocationSun[2] = z
        //3D相关
        lightPositionFBSun = lightLocationSun
    }


    var lightPositionFBSun = FloatArray(3)

    /**
     * 初始化，预先开辟指定数量的矩阵空间供堆栈使用
     */
    init {
        for (i in 0..9) { //这一步就是进行一个初始化，注意，一定要进行这一步，否则，mStack里面势必没有数据
            mStack.add(FloatArray(16))
        }
    }
}
