/*
 * Draws a lazily built DynamicView onto an animation canvas as one layer. addView stores a
 * UIConfig, which fills the view once when drawLayer first creates it. Each later drawLayer
 * remeasures, lays out and draws that same view, optionally inside an alpha layer, and copies the
 * parent matrix for getAnimMatrix. Touch events are forwarded to the view only once it exists.
 */
package com.opensource.svgaplayer.drawer

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.view.MotionEvent
import android.view.View
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.UNSPECIFIED
import android.view.View.MeasureSpec.makeMeasureSpec
import com.opensource.svgaplayer.dynamic.UIConfig
import com.opensource.svgaplayer.dynamic.widgets.DynamicView

class DynamicLayoutLayer(val context: Context) {

    private var dynamicView: DynamicView? = null

    private var creator: UIConfig? = null

    private val lastAnimMatrix = Matrix()

    fun getAnimMatrix(): Matrix {
        return this.lastAnimMatrix
    }

    private var rectF: RectF? = null

    private var originWidth: Int = 0

    private var originHeight: Int = 0

    fun drawLayer(canvas: Canvas, parentMatrix: Matrix?, frameIndex: Int, width: Int, height: Int, alpha: Int) {
        originWidth = width
        originHeight = height
        val view = getReplaceView()
        // Matrix.set(null) resets to identity, so a null parent matrix makes getAnimMatrix return
        // identity.
        lastAnimMatrix.set(parentMatrix)
        // A size of 0 measures UNSPECIFIED so the view picks its own size; any other size is
        // forced with EXACTLY.
        view.measure(
                if (originWidth == 0) makeMeasureSpec(0, UNSPECIFIED) else makeMeasureSpec(originWidth, EXACTLY)
                , if (originHeight == 0) makeMeasureSpec(0, UNSPECIFIED) else makeMeasureSpec(height, EXACTLY)
        )
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        // Restoring to the saved count pops the alpha layer when one was pushed and is a no-op
        // otherwise.
        val saveCount = canvas.saveCount
        if (alpha != 255) {
            canvas.saveLayerAlpha(0f, 0f, view.measuredWidth.toFloat(), view.measuredHeight.toFloat(), alpha)
        }
        view.draw(canvas)
        canvas.restoreToCount(saveCount)
    }

    fun getRectF(): RectF {
        // Built once from the size current at the first call and not refreshed by later drawLayer
        // sizes; before any draw it is 0 by 0.
        if (rectF == null) {
            rectF = RectF(0f, 0f, originWidth.toFloat(), originHeight.toFloat())
        }
        return rectF!!
    }

    fun addView(impl: UIConfig) {
        this.creator = impl
    }

    private fun getReplaceView(): View {
        // configUI runs only when the view is created, so a UIConfig passed to addView after the
        // first draw is never applied.
        if (dynamicView == null) {
            dynamicView = DynamicView(context)
            creator?.configUI(dynamicView!!, this)
        }
        return dynamicView!!
    }

    fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        return if (dynamicView != null) {
            dynamicView!!.dispatchTouchEvent(event)
        } else {
            false
        }
    }
}
