/*
 * Builds a new ArcDrawable from its padded bounds on each nonzero size change and installs it as
 * the background. type and shape are cached, so values set before layout are applied when the
 * drawable is created, while later calls forward them and request a redraw.
 */
package com.dorbetia.live.rechargewelfare.widget

import android.content.Context
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

/**
 * 圆弧View
 */
class ArcView @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) :
    View(context, attributeSet, defStyleAttr) {
    private var arcDrawable: ArcDrawable? = null
    private var type: Int = 0
    private var shape: Int = 0

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // A zero size skips creation, so any earlier drawable stays in place, and before the first
        // layout the setters only cache their values.
        if (w <= 0 || h <= 0) {
            return
        }

        val rect = RectF(
                paddingLeft.toFloat(),
                paddingTop.toFloat(),
                (w - paddingRight).toFloat(),
                (h - paddingBottom).toFloat()
        )
        ArcDrawable(rect).apply {
            arcDrawable = this
            setType(type)
            setShape(shape)
            background = this
        }
    }

    fun setType(type: Int) {
        this.type = type
        arcDrawable?.let {
            it.setType(type)
            postInvalidate()
        }
    }

    fun setShape(shape: Int) {
        this.shape = shape
        arcDrawable?.let {
            // Invalidation is needed because the drawable only reads shape while drawing.
            it.setShape(shape)
            postInvalidate()
        }
    }
}
