// Stand-in for VAP (com.tencent.qgame.animplayer): how the video view is sized inside its host.
package com.tencent.qgame.animplayer.util

import android.view.Gravity
import android.widget.FrameLayout

enum class ScaleType {
    FIT_XY,
    FIT_CENTER,
    CENTER_CROP,
}

interface IScaleType {
    /** Sizes layoutParams for a video of videoWidth x videoHeight in a host of layoutWidth x layoutHeight. */
    fun getLayoutParam(
        layoutWidth: Int, layoutHeight: Int,
        videoWidth: Int, videoHeight: Int,
        layoutParams: FrameLayout.LayoutParams
    ): FrameLayout.LayoutParams

    /** The size last given to the video view. */
    fun getRealSize(): Pair<Int, Int>
}

/** Stretches the video over the whole host. */
class ScaleTypeFitXY : IScaleType {
    private var realWidth = 0
    private var realHeight = 0

    override fun getLayoutParam(
        layoutWidth: Int, layoutHeight: Int,
        videoWidth: Int, videoHeight: Int,
        layoutParams: FrameLayout.LayoutParams
    ): FrameLayout.LayoutParams {
        realWidth = layoutWidth
        realHeight = layoutHeight
        layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT
        layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT
        return layoutParams
    }

    override fun getRealSize(): Pair<Int, Int> = realWidth to realHeight
}

/** Keeps the aspect ratio: the whole video inside the host (crop = false) or the host covered (crop = true), centred. */
open class ScaleTypeAspect internal constructor(private val crop: Boolean) : IScaleType {
    private var realWidth = 0
    private var realHeight = 0

    override fun getLayoutParam(
        layoutWidth: Int, layoutHeight: Int,
        videoWidth: Int, videoHeight: Int,
        layoutParams: FrameLayout.LayoutParams
    ): FrameLayout.LayoutParams {
        if (layoutWidth <= 0 || layoutHeight <= 0 || videoWidth <= 0 || videoHeight <= 0) return layoutParams
        val layoutRatio = layoutWidth.toFloat() / layoutHeight
        val videoRatio = videoWidth.toFloat() / videoHeight
        val byWidth = if (crop) videoRatio < layoutRatio else videoRatio > layoutRatio
        if (byWidth) {
            realWidth = layoutWidth
            realHeight = (layoutWidth / videoRatio).toInt()
        } else {
            realHeight = layoutHeight
            realWidth = (layoutHeight * videoRatio).toInt()
        }
        layoutParams.width = realWidth
        layoutParams.height = realHeight
        layoutParams.gravity = Gravity.CENTER
        return layoutParams
    }

    override fun getRealSize(): Pair<Int, Int> = realWidth to realHeight
}

class ScaleTypeFitCenter : ScaleTypeAspect(false)

class ScaleTypeCenterCrop : ScaleTypeAspect(true)

/** Keeps the host and video sizes and applies the chosen scale type; a set IScaleType wins over the enum. */
class ScaleTypeUtil {
    private var layoutWidth = 0
    private var layoutHeight = 0
    private var videoWidth = 0
    private var videoHeight = 0
    private var currentScaleType = ScaleType.FIT_XY
    private var scaleTypeImpl: IScaleType? = null
    private val fitXY = ScaleTypeFitXY()
    private val fitCenter = ScaleTypeFitCenter()
    private val centerCrop = ScaleTypeCenterCrop()

    fun setLayoutSize(width: Int, height: Int) {
        layoutWidth = width
        layoutHeight = height
    }

    fun setVideoSize(width: Int, height: Int) {
        videoWidth = width
        videoHeight = height
    }

    fun setCurrentScaleType(type: ScaleType) {
        currentScaleType = type
    }

    fun setScaleTypeImpl(impl: IScaleType) {
        scaleTypeImpl = impl
    }

    private fun current(): IScaleType = scaleTypeImpl ?: when (currentScaleType) {
        ScaleType.FIT_XY -> fitXY
        ScaleType.FIT_CENTER -> fitCenter
        ScaleType.CENTER_CROP -> centerCrop
    }

    fun getLayoutParam(layoutParams: FrameLayout.LayoutParams): FrameLayout.LayoutParams =
        current().getLayoutParam(layoutWidth, layoutHeight, videoWidth, videoHeight, layoutParams)

    fun getRealSize(): Pair<Int, Int> = current().getRealSize()
}
