/*
 * Clips a ConstraintLayout and its children to a rounded rectangle. On API 21 and above the work
 * goes to CornerViewApi21Impl, which clips through an outline. Below that, CornerViewBaseImpl
 * masks the drawn children with a bitmap. The layout only forwards its lifecycle calls to the
 * chosen impl, always handing over cornerViewDelegate so the impl can change the layout's layer
 * type, outline and invalidation.
 */
package com.dorbetia.live.base.zpbaseui.widget.corner

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.os.Build
import android.util.AttributeSet
import android.view.ViewOutlineProvider
import androidx.constraintlayout.widget.ConstraintLayout
import com.dorbetia.live.base.R

/**
 * 圆角实现方法与CornerImageView实现方案相同
 */
class CornerConstraintLayout : ConstraintLayout {
    private lateinit var IMPL: CornerViewImpl

    constructor(context: Context) : super(context) { init(context, null) }
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) { init(context, attrs) }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) { init(context, attrs, defStyleAttr) }

    private fun init(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) {
        // The impl must exist before setRadius runs below, since setRadius forwards straight to
        // it.
        IMPL = if (Build.VERSION.SDK_INT >= 21) {
            CornerViewApi21Impl()
        } else {
            CornerViewBaseImpl()
        }
        if (attrs != null) {
            val array = context.obtainStyledAttributes(attrs, R.styleable.CornerView)
            // 圆角大小
            val cornerRadius = array.getDimension(R.styleable.CornerView_corner_radius, 0f)
            // Runs before IMPL.init and before the size is known, so no size limit is applied to
            // the radius yet.
            setRadius(cornerRadius)
            array.recycle()
        }
        IMPL.init(cornerViewDelegate, context, attrs, defStyleAttr)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        IMPL.onSizeChanged(cornerViewDelegate, w, h, oldw, oldh)
    }

    fun setRadius(radius: Float) { IMPL.setRadius(cornerViewDelegate, radius) }

    /**
     * Children are drawn first so the base impl's mask can cut their pixels; the API 21 impl does
     * nothing here.
     */
    override fun dispatchDraw(canvas: Canvas) { super.dispatchDraw(canvas); IMPL.dispatchDraw(cornerViewDelegate, canvas) }

    private val cornerViewDelegate = object : CornerViewDelegate {
        override fun invalidate() = this@CornerConstraintLayout.invalidate()
        override fun setOutlineProvider(provider: ViewOutlineProvider) { outlineProvider = provider }
        override fun setClipToOutline(clipToOutline: Boolean) { this@CornerConstraintLayout.clipToOutline = clipToOutline }
        override fun setLayerType(layerType: Int, paint: Paint?) = this@CornerConstraintLayout.setLayerType(layerType, paint)
        override fun setWillNotDraw(willNotDraw: Boolean) = this@CornerConstraintLayout.setWillNotDraw(willNotDraw)
    }
}
