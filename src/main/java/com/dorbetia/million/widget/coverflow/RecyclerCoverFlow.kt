package com.dorbetia.million.widget.coverflow

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs
import kotlin.math.min

/**
 * Horizontal cover flow: the item in the middle is shown full size, its neighbours smaller (and
 * fainter with [setAlphaItem]) and pulled towards it by [setIntervalRatio]. A scroll always
 * settles with one item centred; that item is the selection ([selectedPos], reported to the
 * [setOnItemSelectedListener] listener once scrolling stops). With [setLoop] (called before the
 * adapter is set) the items repeat endlessly in both directions; positions given and reported
 * stay those of the adapter.
 */
class RecyclerCoverFlow @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RecyclerView(context, attrs, defStyleAttr) {

    companion object {
        private const val SCALE_DROP = 0.2f
        private const val ALPHA_DROP = 0.5f
    }

    private val linearManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    private val snapHelper = LinearSnapHelper()
    private var alphaItem = false
    private var intervalRatio = 1f
    private var loop = false
    private var scrollable = true
    private var lastSelected = 0
    private var onItemSelectedListener: ((position: Int) -> Unit)? = null

    init {
        layoutManager = linearManager
        snapHelper.attachToRecyclerView(this)
        addItemDecoration(EdgeDecoration())
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                transformChildren()
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == SCROLL_STATE_IDLE) {
                    val position = selectedPos
                    if (position != lastSelected) {
                        lastSelected = position
                        onItemSelectedListener?.invoke(position)
                    }
                }
            }
        })
    }

    fun setAlphaItem(alphaItem: Boolean) {
        this.alphaItem = alphaItem
        transformChildren()
    }

    /**
     * Distance between item centres as a share of the item width (1 = side by side).
     */
    fun setIntervalRatio(ratio: Float) {
        intervalRatio = ratio
        transformChildren()
    }

    fun setLoop() {
        loop = true
    }

    /**
     * false ignores the user's drags and flings; clicks still reach the items.
     */
    fun setScrollable(scrollable: Boolean) {
        this.scrollable = scrollable
    }

    fun setOnItemSelectedListener(listener: (position: Int) -> Unit) {
        onItemSelectedListener = listener
    }

    /**
     * Adapter position of the centred item (0 before the first layout).
     */
    val selectedPos: Int
        get() {
            val view = snapHelper.findSnapView(linearManager) ?: return lastSelected
            val position = getChildAdapterPosition(view)
            return if (position == NO_POSITION) lastSelected else realPosition(position)
        }

    /**
     * The centred item; setting it scrolls smoothly until that item is centred.
     */
    var currentItem: Int
        get() = selectedPos
        set(value) {
            val count = realCount()
            if (value < 0 || value >= count) return
            val center = snapHelper.findSnapView(linearManager)?.let { getChildAdapterPosition(it) } ?: NO_POSITION
            var target = value
            if (loop && center != NO_POSITION) {
                // Same turn of the loop as the centred item, then the nearer way round.
                target = center - realPosition(center) + value
                if (target - center > count / 2) target -= count else if (center - target > count / 2) target += count
            }
            val scroller = object : LinearSmoothScroller(context) {
                override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int =
                    (boxStart + boxEnd) / 2 - (viewStart + viewEnd) / 2
            }
            scroller.targetPosition = target
            linearManager.startSmoothScroll(scroller)
        }

    override fun setAdapter(adapter: Adapter<*>?) {
        lastSelected = 0
        @Suppress("UNCHECKED_CAST")
        super.setAdapter(if (loop && adapter != null) LoopAdapter(adapter as Adapter<ViewHolder>) else adapter)
        val count = realCount()
        if (loop && count > 0) {
            // Starts in the middle of the endless range, on the adapter's first item.
            val start = Int.MAX_VALUE / 2 - (Int.MAX_VALUE / 2) % count
            linearManager.scrollToPosition(start)
            post {
                val view = linearManager.findViewByPosition(start) ?: return@post
                snapHelper.calculateDistanceToFinalSnap(linearManager, view)?.let { scrollBy(it[0], 0) }
            }
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        transformChildren()
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean = scrollable && super.onInterceptTouchEvent(e)

    override fun onTouchEvent(e: MotionEvent): Boolean = scrollable && super.onTouchEvent(e)

    private fun realCount(): Int {
        val current = adapter
        return if (current is LoopAdapter) current.inner.itemCount else current?.itemCount ?: 0
    }

    private fun realPosition(position: Int): Int {
        val count = realCount()
        return if (loop && count > 0) position % count else position
    }

    /**
     * Scales (and with alphaItem fades) each child by its distance from the centre, and pulls it
     * towards the centre by the interval ratio.
     */
    private fun transformChildren() {
        val center = width / 2f
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.width == 0) continue
            val offset = (child.left + child.right) / 2f - center
            val fraction = min(1f, abs(offset) / child.width)
            child.translationX = -offset * (1 - intervalRatio)
            child.scaleX = 1 - SCALE_DROP * fraction
            child.scaleY = 1 - SCALE_DROP * fraction
            child.alpha = if (alphaItem) 1 - ALPHA_DROP * fraction else 1f
        }
    }

    /**
     * Without the loop, room before the first and after the last item lets them reach the centre.
     */
    private inner class EdgeDecoration : ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: State) {
            if (loop) return
            val itemWidth = when {
                view.layoutParams.width == ViewGroup.LayoutParams.MATCH_PARENT -> parent.width
                view.layoutParams.width > 0 -> view.layoutParams.width
                else -> view.measuredWidth
            }
            val edge = ((parent.width - itemWidth) / 2).coerceAtLeast(0)
            val position = parent.getChildAdapterPosition(view)
            if (position == 0) outRect.left = edge
            if (position == state.itemCount - 1) outRect.right = edge
        }
    }

    /**
     * Repeats the wrapped adapter's items over an endless range of positions.
     */
    private class LoopAdapter(val inner: Adapter<ViewHolder>) : Adapter<ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            inner.onCreateViewHolder(parent, viewType)

        override fun onBindViewHolder(holder: ViewHolder, position: Int) =
            inner.onBindViewHolder(holder, position % inner.itemCount)

        override fun getItemViewType(position: Int): Int = inner.getItemViewType(position % inner.itemCount)

        override fun getItemCount(): Int = if (inner.itemCount == 0) 0 else Int.MAX_VALUE
    }
}
