package com.dorbetia.live.faceunity

import android.content.Context
import com.faceunity.core.enumeration.CameraFacingEnum
import com.faceunity.core.enumeration.FUAIProcessorEnum
import com.faceunity.core.enumeration.FUExternalInputEnum
import com.faceunity.core.enumeration.FUInputBufferEnum
import com.faceunity.core.enumeration.FUInputTextureEnum
import com.faceunity.core.enumeration.FUTransformMatrixEnum

abstract class IFURenderer {
    //--------------------------- 输入 相关参数 ---------------------------
    var externalInputType = FUExternalInputEnum.EXTERNAL_INPUT_TYPE_CAMERA //输入  外部输入的数据
    var inputTextureType = FUInputTextureEnum.FU_ADM_FLAG_EXTERNAL_OES_TEXTURE  //输入纹理 OES纹理，SystemCamera中只有OES纹理是镜像
    var inputBufferType = FUInputBufferEnum.FU_FORMAT_NV21_BUFFER //输入 nv21
    /**
     * Defaults describe a front camera held in portrait: image rotated 270, device at 90.
     */
    var inputOrientation = 270 //输入  图像数据方向（用于人脸检测）
    /**
     * Open so subclasses can supply the live device orientation.
     */
    open var deviceOrientation = 90 //输入  设备方向（用于人脸检测）
    var cameraFacing = CameraFacingEnum.CAMERA_FRONT //输入  前后置摄像头角标

    /**
     * 输入纹理矩阵类型（用于渲染）
     * <p>
     * CCROT0 需要用来处理人脸与图片镜像问题
     * FLIPVERTICAL 需要用来处理 SystemCamera中只有OES纹理是镜像
     */
    var inputTextureMatrix = FUTransformMatrixEnum.CCROT0_FLIPVERTICAL //输入 上下颠倒

    /**
     * 输入NV21数据矩阵（用于渲染）
     * 坐标系不同，渲染也是上下颠倒
     * <p>
     * 场景：Android 本地相机处理-采集为NV21-处理-输出RGBA(上下颠倒)-展示
     */
    var inputBufferMatrix = FUTransformMatrixEnum.CCROT0_FLIPVERTICAL //输入 上下颠倒

    /**
     * 输出矩阵（用于渲染）
     */
    var outputMatrix = FUTransformMatrixEnum.CCROT0 //输出  不做变换

    abstract fun setup(context: Context)
    abstract fun setMarkFPSEnable(enable: Boolean)
    abstract fun setAIProcessTrackType(type: FUAIProcessorEnum)

    /**
     * 控制单输入双输出渲染类结合渲染
     */
    abstract fun onDrawFrameDualInput(img: ByteArray, texId: Int, width: Int, height: Int): Int

    /**
     * Runs the runnable through the renderer's own queue.
     */
    abstract fun queueEvent(runnable: Runnable)

    /**
     * 释放资源
     */
    abstract fun release()
    abstract fun prepareRenderer()
}
