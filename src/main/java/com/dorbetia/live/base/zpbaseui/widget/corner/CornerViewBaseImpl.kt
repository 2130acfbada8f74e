/*
 * Rounds a view on older platforms by drawing, after the content, a bitmap of an opaque rounded
 * rectangle with PorterDuff DST_IN, which keeps existing pixels only where the mask is opaque. The
 * view is put on a software layer in init so the blend works on the view's own offscreen layer.
 * setRadius and onSizeChanged keep mRadius and the size in step with the mask bitmap, which
 * updateBitmap recreates whenever either changes.
 */
package com.dorbetia.live.base.zpbaseui.widget.corner

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import kotlin.math.min

/**
 * 使用Canvas + Paint + PorterDuff.Mode.DST_IN 实现
 */
class CornerViewBaseImpl : CornerViewImpl {
    /** 圆形遮罩层画笔 */
    private val clipPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * 圆角蒙版画笔
     */
    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * porterDuffXfermode 裁剪区域交集
     */
    private val porterDuffXfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)

    /**
     * mask圆角遮罩
     */
    private var mask: Bitmap? = null

    /** 圆角大小  */
    private var mRadius = 0f

    /** 圆角对应View宽度， 可等同于View宽度 */
    private var width = -1

    /** 圆角对应View高度， 可等同于View高度 */
    private var height = -1

    override fun init(delegate: CornerViewDelegate, context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        clipPaint.isAntiAlias = true
        clipPaint.color = Color.RED
        clipPaint.style = Paint.Style.FILL_AND_STROKE
        delegate.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        delegate.setWillNotDraw(false)
    }

    override fun dispatchDraw(delegate: CornerViewDelegate, canvas: Canvas?) {
        val mask = mask
        // Nothing is masked before the first size change or while the radius is 0.
        if (canvas == null || mRadius <= 0 || mask == null) return
        clipPaint.xfermode = porterDuffXfermode
        canvas.drawBitmap(mask, 0f, 0f, clipPaint)
        clipPaint.xfermode = null
    }

    override fun onSizeChanged(delegate: CornerViewDelegate, w: Int, h: Int, oldw: Int, oldh: Int) {
        width = w
        height = h
        // Unlike setRadius, this does not re-clamp mRadius; a same-size call keeps the current
        // mask.
        if (w != oldw || h != oldh) { updateBitmap() }
    }

    override fun setRadius(delegate: CornerViewDelegate, radius: Float) {
        // 圆角大小不能小于0
        if (radius < 0) return
        var newRadius = radius
        // 计算圆角大小不能大于宽高最小值的一半，否则控件显示异常
        if (width > 0 && height > 0) {
            // A 200 by 120 view caps a radius of 80 at 60.
            newRadius = min(newRadius, (min(width, height) / 2).toFloat())
        }
        if (mRadius == newRadius) return
        mRadius = newRadius
        updateBitmap()
        delegate.invalidate()
    }

    /**
     * 在变更圆角大小或控件大小后，重新生成遮罩图片
     */
    private fun updateBitmap() {
        // 生成遮罩Bitmap
        if (width <= 0 || height <= 0) return
        // The old mask is recycled first, so each instance holds only one bitmap.
        if (mask != null && !mask!!.isRecycled) mask!!.recycle()
        mask = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // 画圆角遮罩
        val canvas = Canvas(mask!!)
        // maskPaint keeps its default opaque color, which DST_IN needs in order to keep pixels.
        canvas.drawRoundRect(RectF(0f, 0f, width.toFloat(), height.toFloat()), mRadius, mRadius, maskPaint)
        canvas.save()
    }
}
