package com.dorbetia.usertask.widget

import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.DecelerateInterpolator
import com.dorbetia.live.base.widget.FontTextView

/**
 * A number that counts from the shown value to a new one: [setAnimText] runs the count, while
 * setting text directly shows the value at once.
 */
class NumAnimTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FontTextView(context, attrs, defStyleAttr) {

    private var animator: ValueAnimator? = null

    /**
     * Counts to [text]. Text that is not a whole number, or a shown value that is not one, is set
     * without counting.
     */
    fun setAnimText(text: String) {
        animator?.cancel()
        val to = text.toLongOrNull()
        val from = this.text?.toString()?.toLongOrNull()
        if (to == null || from == null || from == to) {
            setText(text)
            return
        }
        animator = ValueAnimator.ofFloat(0f, 1f).apply {
            duration = ANIM_DURATION
            interpolator = DecelerateInterpolator()
            addUpdateListener {
                val fraction = it.animatedValue as Float
                val value = from + ((to - from) * fraction).toLong()
                // The last frame shows the exact target text.
                setText(if (fraction >= 1f) text else value.toString())
            }
            start()
        }
    }

    override fun onDetachedFromWindow() {
        animator?.cancel()
        animator = null
        super.onDetachedFromWindow()
    }

    companion object {
        private const val ANIM_DURATION = 800L
    }
}
