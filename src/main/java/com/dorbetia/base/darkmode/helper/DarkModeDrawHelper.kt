/*
 * Lets a custom View draw its content at reduced opacity. The opacity comes from a styled
 * attribute read in loadFromAttributes, and draw opens an offscreen layer over the view's bounds
 * at that opacity.
 */
package com.dorbetia.base.darkmode.helper

import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import com.dorbetia.base.library.R

/**
 * 黑暗模式视图绘制控制
 * 可添加到自定义View，实现更多回调
 */
class DarkModeDrawHelper(
    private val view: View
) : DarkModeHelper() {

    private var drawAlpha: Float = 1f

    fun loadFromAttributes(attrs: AttributeSet?, defStyleAttr: Int) {
        val a = view.context
            .obtainStyledAttributes(attrs, R.styleable.DarkModeDrawHelper, defStyleAttr, 0)
        try {
            // Without the attribute drawAlpha stays 1, which gives a fully opaque layer.
            if (a.hasValue(R.styleable.DarkModeDrawHelper_dark_mode_alpha)) {
                drawAlpha = a.getFloat(R.styleable.DarkModeDrawHelper_dark_mode_alpha, 1f)
            }
        } finally {
            a.recycle()
        }
        applyDarkMode()
    }

    /**
     * The caller draws into the layer and then passes the returned save count to
     * canvas.restoreToCount to composite it.
     */
    fun draw(canvas: Canvas): Int {
        val saveCount = canvas
            .saveLayerAlpha(
                0f, 0f,
                view.width.toFloat(),
                view.height.toFloat(),
                (255 * drawAlpha).toInt(),
            )
        return saveCount
    }

    override fun applyDarkMode() {
    }
}
