package com.dorbetia.live.widget.giftdanmu

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import com.dorbetia.android.utils.dp
import com.dorbetia.live.bean.gift.GiftEffect
import com.dorbetia.live.bean.live_room.Danmu
import com.dorbetia.live.bean.live_room.DanmuUtils
import com.dorbetia.live.bean.socket.Comment
import java.util.LinkedList

/**
 * The room's danmu (bullet comments and gift messages): each danmu crosses the view on one of
 * [setChannelSize] lines, from the end side to the start side (right to left, or left to right
 * in an RTL layout), at an even speed. A line takes its next danmu once the last one has fully
 * come in and left a gap; danmu wait in order for a free line, the user's own first.
 */
class DanmuContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        /** Scroll speed, in dp per second. */
        private const val SPEED_DP_PER_SECOND = 100

        /** At most this many danmu wait; the oldest of the others' go first when it is full. */
        private const val MAX_PENDING = 100
    }

    private var adapter: XAdapter2<Danmu>? = null
    private var channelSize = 3
    private var lineHeight = 0
    private val lineGap = 4.dp
    private val itemGap = 16.dp

    private val pending = LinkedList<Danmu>()

    /** How many of the user's own danmu wait at the front of [pending]. */
    private var minePending = 0

    /** The view last started on each line, until it has fully come in. */
    private val lineTails = HashMap<Int, View>()
    private val animators = HashSet<ValueAnimator>()

    init {
        clipChildren = true
    }

    fun setAdapter(adapter: XAdapter2<Danmu>) {
        this.adapter = adapter
        lineHeight = adapter.getSingleLineHeight()
    }

    /** The number of lines the danmu run on. */
    fun setChannelSize(size: Int) {
        channelSize = size.coerceAtLeast(1)
        // Lines past the new size take no more danmu.
        lineTails.keys.filter { it >= channelSize }.forEach { lineTails.remove(it) }
        tryShowNext()
    }

    fun addDanmu(danmu: Danmu) {
        addDanmu(danmu, false)
    }

    /**
     * [isMine]: the user's own danmu go before the others waiting.
     */
    fun addDanmu(danmu: Danmu, isMine: Boolean) {
        if (isMine) {
            pending.add(minePending++, danmu)
        } else {
            if (pending.size >= MAX_PENDING && pending.size > minePending) {
                pending.removeAt(minePending)
            }
            pending.addLast(danmu)
        }
        tryShowNext()
    }

    @JvmOverloads
    fun addDanmu(giftEffect: GiftEffect, isMine: Boolean = false) {
        addDanmu(DanmuUtils.parse(giftEffect), isMine)
    }

    fun addDanmu(comment: Comment, roomId: Int) {
        addDanmu(DanmuUtils.parse(comment, roomId), false)
    }

    private fun freeLine(): Int? {
        for (line in 0 until channelSize) {
            val tail = lineTails[line] ?: return line
            if (hasFullyEntered(tail)) {
                return line
            }
        }
        return null
    }

    /** The view is all in sight, with the gap behind it. */
    private fun hasFullyEntered(view: View): Boolean {
        val travelled = if (isRtl()) view.translationX + view.width else width - view.translationX
        return travelled >= view.width + itemGap
    }

    private fun isRtl() = layoutDirection == View.LAYOUT_DIRECTION_RTL

    private fun tryShowNext() {
        val adapter = adapter ?: return
        if (width == 0) {
            // Not laid out yet: shown once it is.
            post { tryShowNext() }
            return
        }
        while (pending.isNotEmpty()) {
            val line = freeLine() ?: break
            val danmu = pending.removeFirst()
            if (minePending > 0) minePending--
            show(adapter, danmu, line)
        }
    }

    private fun show(adapter: XAdapter2<Danmu>, danmu: Danmu, line: Int) {
        val type = adapter.getViewType(danmu)
        val view = adapter.getView(danmu, adapter.removeFromCacheViews(type))
        (view.parent as? ViewGroup)?.removeView(view)
        val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        params.topMargin = line * (lineHeight + lineGap)
        addView(view, params)
        view.measure(
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        val viewWidth = view.measuredWidth
        // The view starts just past the end side and leaves past the start side.
        val from: Float
        val to: Float
        if (isRtl()) {
            from = -viewWidth.toFloat()
            to = width.toFloat()
        } else {
            from = width.toFloat()
            to = -viewWidth.toFloat()
        }
        view.translationX = from
        lineTails[line] = view
        val distance = width + viewWidth
        val speedPxPerMs = SPEED_DP_PER_SECOND.dp / 1000f
        val animator = ValueAnimator.ofFloat(from, to).apply {
            duration = (distance / speedPxPerMs).toLong().coerceAtLeast(1L)
            interpolator = LinearInterpolator()
            addUpdateListener {
                view.translationX = it.animatedValue as Float
                if (lineTails[line] === view && hasFullyEntered(view)) {
                    tryShowNext()
                }
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    animators.remove(animation)
                    if (lineTails[line] === view) {
                        lineTails.remove(line)
                    }
                    removeView(view)
                    adapter.addToCacheViews(type, view)
                    tryShowNext()
                }
            })
        }
        animators.add(animator)
        animator.start()
    }

    /** Drops the waiting danmu and the ones running. */
    private fun clear() {
        pending.clear()
        minePending = 0
        animators.toList().forEach { it.cancel() }
        animators.clear()
        lineTails.clear()
        removeAllViews()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        clear()
    }
}
