/*
 * Rounds a view by installing a ViewOutlineProvider and turning on clipToOutline, so the render
 * pipeline does the clipping and dispatchDraw has no work. The radius requested by the caller is
 * kept separately from the applied radius. The applied radius is capped to half the shorter side
 * once the size is known. onSizeChanged re-applies the requested value so the cap follows the
 * size.
 */
package com.dorbetia.live.base.zpbaseui.widget.corner

import android.content.Context
import android.graphics.Canvas
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import kotlin.math.min

/**
 * 使用Outline + clipToOutline实现圆角
 */
class CornerViewApi21Impl : CornerViewImpl {
    /** 圆角大小  */
    private var mRadius = 0f

    /** 设置的圆角大小，未按宽高限制 */
    private var mRequestedRadius = 0f

    /** 圆角对应View宽度， 可等同于View宽度 */
    private var width = -1

    /** 圆角对应View高度， 可等同于View高度 */
    private var height = -1

    override fun init(delegate: CornerViewDelegate, context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        delegate.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        // With mRadius passed back in, the equality check returns early, so the outline set by an
        // earlier setRadius stays.
        setRadiusAndShadow(delegate, mRadius)
    }

    override fun onSizeChanged(delegate: CornerViewDelegate, w: Int, h: Int, oldw: Int, oldh: Int) {
        width = w
        height = h
        setRadiusAndShadow(delegate, mRequestedRadius)
    }

    override fun setRadius(delegate: CornerViewDelegate, radius: Float) { setRadiusAndShadow(delegate, radius) }

    private fun setRadiusAndShadow(delegate: CornerViewDelegate, radius: Float) {
        // 圆角大小不能小于0
        if (radius < 0) return
        mRequestedRadius = radius
        var newRadius = radius
        // 计算圆角大小不能大于宽高最小值的一半，否则控件显示异常
        if (width > 0 && height > 0) {
            // Integer halving: a 100 by 61 view gives 61 / 2 = 30, so a request of 40 becomes 30.
            newRadius = min(newRadius, (min(width, height) / 2).toFloat())
        }
        if (mRadius == newRadius) return
        mRadius = newRadius
        // The provider reads mRadius when the outline is built, so the latest value is used.
        delegate.setOutlineProvider(object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                val width = view.width
                val height = view.height
                if (width == 0 || height == 0) return
                if (mRadius <= 0) {
                    outline.setRect(0, 0, width, height)
                } else {
                    outline.setRoundRect(0, 0, width, height, mRadius)
                }
            }
        })
        delegate.setClipToOutline(mRadius > 0)
        delegate.invalidate()
    }

    override fun dispatchDraw(delegate: CornerViewDelegate, canvas: Canvas?) { }
}
