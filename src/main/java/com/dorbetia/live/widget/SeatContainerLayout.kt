/*
 * Lays out SeatView children on points from a generator inside an inset rectangle, moving each
 * seat to the nearest free point. A size change launches updateChildren in the lifecycle scope. It
 * reads the current seat centers, then computes and matches targets with sortPoints on the IO
 * dispatcher. Each seat then gets its target, scale and margin back on the calling context.
 * Spacing and the rectangle both scale with measuredHeight, so the view must be measured first.
 */
package com.dorbetia.live.widget

import android.content.Context
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.core.view.children
import androidx.lifecycle.lifecycleScope
import com.dorbetia.android.utils.dpf
import com.dorbetia.live.widget.generators.PointGenerator
import com.dorbetia.live.widget.generators.SpiralGenerator
import com.dorbetia.sawa.base.extension.safeGetLifecycleOwner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SeatContainerLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Only a real size change triggers a relayout, and nothing happens without a lifecycle
        // owner.
        if (w != oldw || h != oldh) {
            safeGetLifecycleOwner()?.lifecycleScope?.launch {
                updateChildren(48.dpf + 2.dpf, itemMargin = 1.dpf)
            }
        }
    }

    suspend fun updateChildren(
        minDist: Float,
        itemMargin: Float
    ) {
        val generator = getGenerator()
        val scale = calcuScale(childCount)
        val seats = children.filterIsInstance<SeatView>().toList()
        val currents = seats.mapIndexed { index, seatView ->
            index to seatView.center()
        }
        val targets = withContext(Dispatchers.IO) {
            sortPoints(generator.generate(seats.size, minDist * scale), currents)
        }
        seats.forEachIndexed { index, seatView ->
            targets[index]?.let {
                seatView.updatePosition(it, scale, itemMargin * scale)
            }
        }
    }

    /**
     * Ratio of height to 120.dpf, shrunk as childCount (all children) grows: with height 240.dpf
     * and 10 children, 2 × 0.6875 = 1.375.
     */
    private fun calcuScale(count: Int): Float = measuredHeight / 120.dpf * when {
        count < 6 -> 1f
        count < 14 -> 0.6875f
        else -> 0.625f
    }

    /**
     * 获取点和包裹点的矩形范围
     */
    private fun getGenerator(): PointGenerator {
        val containerWidth = measuredWidth.toFloat()
        val containerHeight = measuredHeight.toFloat()
        val scale = measuredHeight / 120.dpf
        val margin = 32.dpf
        // Side margins stay fixed while top and bottom follow height: at 240.dpf the scale is 2,
        // giving 54.dpf.
        val topBottomMargin = 27.dpf * scale
        val rect = RectF(
            margin,
            topBottomMargin,
            containerWidth - margin,
            containerHeight - topBottomMargin
        )
        return SpiralGenerator.BUILDER.build(rect)
    }
}
