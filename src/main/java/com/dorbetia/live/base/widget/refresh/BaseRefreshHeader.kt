package com.dorbetia.live.base.widget.refresh

import android.content.Context
import android.util.AttributeSet
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.simple.SimpleComponent

/**
 * Base of the pull-to-refresh headers. SmartRefreshLayout reports the pull as a percent of the
 * header height: 1 is the header fully open, which is where it rests while refreshing, and
 * anything above is over-pull. The header's own drawing only follows the pull up to
 * [MAX_PERCENT]; [onPull] gets that part as 0..1, over-pull is left to the layout.
 */
abstract class BaseRefreshHeader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SimpleComponent(context, attrs, defStyleAttr), RefreshHeader {

    /**
     * The last percent reported by the layout, over-pull included.
     */
    protected var pullPercent: Float = 0f
        private set

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {
        super.onMoving(isDragging, percent, offset, height, maxDragHeight)
        pullPercent = percent
        onPull(isDragging, percent.coerceIn(0f, MAX_PERCENT) / MAX_PERCENT)
    }

    /**
     * @param fraction how far the header is open, 0 closed to 1 at [MAX_PERCENT]
     */
    protected abstract fun onPull(isDragging: Boolean, fraction: Float)

    companion object {
        /**
         * The pull percent at which the header is fully shown and rests while refreshing.
         */
        const val MAX_PERCENT = 1f
    }
}
