/*
 * Wraps a ViewPager2 in a FrameLayout and forwards adapter, page, orientation and callback calls
 * to it, while negotiating touch ownership with the parent view. During a gesture,
 * onInterceptTouchEvent blocks the parent at down, then on each move hands the gesture back when
 * the drag runs across the paging axis or pushes past the first or last page. When sensitive is
 * false, dispatchTouchEvent also watches for drags perpendicular to the paging axis and turns off
 * the pager's user input until the finger lifts. Callbacks registered here are also kept in a
 * local list, so non-animated page jumps can notify them.
 */
package com.dorbetia.widget

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.util.SparseArray
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import java.util.ArrayList
import kotlin.math.abs

class ZPViewPager2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    private val viewPager: ViewPager2 = ViewPager2(context)

    /**
     * Decides the edge rule in the move handlers: while false, the parent may take over at the
     * first or last page; while true, the parent is always kept out.
     */
    private var isCanLoop = false
    var forceIntercept = false //强制拦截
    var sensitive: Boolean //false:在dispatchTouchEvent中检测与翻页方向垂直的拖动，拖动时临时禁用ViewPager2的滑动
    /**
     * Latches true once a perpendicular drag is seen, and stays true until the gesture ends, so
     * the pager stays disabled for the rest of that gesture.
     */
    private var isDragged = false

    private var isAutoPlay = false
    private var isLooping = false
    private var interval = 0

    /**
     * Integer down position used by onInterceptTouchEvent; it is separate from downX/downY, which
     * are only recorded when sensitive is false.
     */
    private var startX = 0
    private var startY = 0
    private val touchSlop: Int
    private var downY = 0f
    private var downX = 0f

    /**
     * Local copy of the registered callbacks, without duplicates, used only by
     * setCurrentItem(item, false) to send a synthetic scroll event.
     */
    private val onPageChangeCallbacks = ArrayList<ViewPager2.OnPageChangeCallback>()

    /**
     * down事件时调用parent.requestDisallowInterceptTouchEvent(!此值)
     * false：down时禁止父view拦截；true：down时允许父view拦截
     */
    private var disallowParentInterceptDownEvent = false


    companion object {
        private const val TAG = "ZPViewPager2"
    }

    init {
        // Child 0 of a ViewPager2 is its inner RecyclerView; turning off its overscroll removes
        // the edge glow at the first and last page.
        val child = viewPager.getChildAt(0)
        if (child != null) {
            child.overScrollMode = OVER_SCROLL_NEVER
        }

        viewPager.id = R.id.inner_view_pager2//防止多个相同id冲突
        addView(viewPager, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        sensitive = true
        // The perpendicular-drag test in dispatchTouchEvent uses twice this slop as its minimum
        // distance.
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }


    fun content(): ViewPager2 {
        return viewPager
    }

    fun getCurrentItem(): Int {
        return viewPager.currentItem
    }

    fun setCurrentItem(item: Int) {
        viewPager.currentItem = item
    }


    /**
     * A jump without animation may not report a scroll, so every callback in the local list gets
     * onPageScrolled(item, 0f, 0). Callbacks registered directly on content() are not in that list
     * and get no such call.
     */
    fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        viewPager.setCurrentItem(item, smoothScroll)
        if (!smoothScroll) {
            onPageChangeCallbacks.forEach {
                it.onPageScrolled(item, 0f, 0)
            }

        }
    }

    fun  setAdapter(adapter: RecyclerView.Adapter<*>?) {
        try {
            viewPager.adapter = adapter
        }catch (exception:Exception) {

        }

    }

    fun getAdapter(): RecyclerView.Adapter<*>? {
        return viewPager.adapter
    }


    fun getItemCount(): Int {
        // Without an adapter the count is 0, which onInterceptTouchEvent treats like a single page
        // and skips the parent negotiation.
        val adapter = viewPager.adapter ?: return 0
        return adapter.itemCount
    }


    var offscreenPageLimit: Int
        get() = viewPager.offscreenPageLimit
        set(offscreenPageLimit) {
            viewPager.offscreenPageLimit = offscreenPageLimit
        }

    /**
     * The inner pager receives the callback on every call, but the local list only adds it once.
     */
    fun registerOnPageChangeCallback(callback: ViewPager2.OnPageChangeCallback) {
        viewPager.registerOnPageChangeCallback(callback)
        if (!onPageChangeCallbacks.contains(callback)) {
            onPageChangeCallbacks.add(callback)
        }
    }

    fun unregisterOnPageChangeCallback(callback: ViewPager2.OnPageChangeCallback) {
        viewPager.unregisterOnPageChangeCallback(callback)
        onPageChangeCallbacks.remove(callback)
    }

    /**
     * 记录按下位置，非sensitive时检测拖动并切换ViewPager2的滑动开关
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                isLooping = true
                stopLoop()
                // Down coordinates are only recorded in non-sensitive mode, since only that mode
                // runs the drag test below.
                if (!sensitive) {
                    downX = ev.x
                    downY = ev.y
                    isDragged = false
                }
            }
            MotionEvent.ACTION_MOVE-> {
                if (!sensitive) {

                    val moveX = Math.abs(ev.x - downX)
                    val moveY = Math.abs(ev.y - downY)
                    if (!isDragged) {
                        if (orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
                            // Horizontal pager with touchSlop 8: moveY 20 and moveX 30 give 20 >
                            // 16 and 20 > 15, so the drag counts as vertical and paging is turned
                            // off.
                            isDragged = (moveY > touchSlop * 2 && moveY > moveX / 2)
                        } else if (orientation == ViewPager2.ORIENTATION_VERTICAL) {

                            isDragged = (moveX > touchSlop * 2 && moveX > moveY / 2)
                        }
                    }
                    // This is reapplied on every move, so onInterceptTouchEvent sees the pager
                    // disabled and stops claiming the gesture from the parent.
                    viewPager.isUserInputEnabled = !isDragged
                }
            }
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_OUTSIDE,
            MotionEvent.ACTION_UP-> {
                isLooping = false
                startLoop()
                if (!sensitive) {
                    isDragged = false
                    // User input is always restored when the gesture ends, so a vertical drag
                    // never leaves the pager disabled for the next gesture.
                    viewPager.isUserInputEnabled = true
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }


    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        // If the pager is disabled or has at most one page, the parent is not asked for anything,
        // unless forceIntercept is set.
        if ((!viewPager.isUserInputEnabled || getItemCount() <= 1) && !forceIntercept) {
            //如果是单个子项或者禁用滑动，都不拦截自己处理
            return super.onInterceptTouchEvent(ev)
        }
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                startX = ev.x.toInt()
                startY = ev.y.toInt()
                // With the default false, the parent is told not to intercept from down onward, so
                // the pager gets the first chance at the drag.
                parent.requestDisallowInterceptTouchEvent(!disallowParentInterceptDownEvent)

            }
            // Distances are taken from the down position, so they grow over the whole gesture
            // instead of being measured between two moves.
            MotionEvent.ACTION_MOVE ->                 //处理下滑或上滑边界回弹问题
                when (orientation) {
                    ViewPager2.ORIENTATION_HORIZONTAL -> {
                        val endX = ev.x.toInt()
                        val endY = ev.y.toInt()
                        val disX = abs(endX - startX)
                        val disY = abs(endY - startY)
                        onHorizontalActionMove(endX, disX, disY)
                    }
                    ViewPager2.ORIENTATION_VERTICAL -> {
                        val endX = ev.x.toInt()
                        val endY = ev.y.toInt()
                        val disX = abs(endX - startX)
                        val disY = abs(endY - startY)
                        onVerticalActionMove(endY, disX, disY)
                    }
                }
            MotionEvent.ACTION_CANCEL,
            MotionEvent.ACTION_UP-> {
                // Releases the parent at the end of the gesture. This call goes to the parent
                // directly, so it bypasses this view's own requestDisallowInterceptTouchEvent
                // override.
                parent.requestDisallowInterceptTouchEvent(false)
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    private fun onVerticalActionMove(endY: Int, disX: Int, disY: Int) {
        // Equal distances match neither branch, so the parent's previous state is left unchanged.
        if (disY > disX) {
            if (!isCanLoop) {
                // The edge means page 0 dragged downward (endY greater than startY) or the last
                // page dragged upward; there the parent may intercept, for example to scroll an
                // outer list.
                val atEdge = (getCurrentItem() == 0 && endY - startY > 0 || getCurrentItem() == getItemCount() - 1 && endY - startY < 0)
                parent.requestDisallowInterceptTouchEvent(!atEdge)
            } else {
                parent.requestDisallowInterceptTouchEvent(true)
            }
        } else if (disX > disY) {
            parent.requestDisallowInterceptTouchEvent(false)
        }
    }

    private fun onHorizontalActionMove(endX: Int, disX: Int, disY: Int) {
        if (disX > disY) {
            // In RTL, page 0 sits at the right, so the edge directions are mirrored: a leftward
            // drag on page 0 counts as pulling past the start.
            val isRtl = viewPager.layoutDirection == LAYOUT_DIRECTION_RTL
            if (!isCanLoop) {
                val atEdge =
                    if (isRtl) (getCurrentItem() == 0 && endX - startX < 0 || getCurrentItem() == getItemCount() - 1 && endX - startX > 0)
                    else (getCurrentItem() == 0 && endX - startX > 0 || getCurrentItem() == getItemCount() - 1 && endX - startX < 0)
                parent.requestDisallowInterceptTouchEvent(!atEdge)
            } else {
                parent.requestDisallowInterceptTouchEvent(true)
            }
        } else if (disY > disX) {
            parent.requestDisallowInterceptTouchEvent(false)
        }
    }


    /**
     * Both touch handlers read this value; values other than the two ViewPager2 orientations match
     * no branch and skip the axis checks.
     */
    var orientation: Int
        get() =  viewPager.orientation
        set(value) {
            viewPager.orientation = value
        }

    var isUserInputEnabled: Boolean
        get() = viewPager.isUserInputEnabled
        set(value) {
            viewPager.isUserInputEnabled = value
        }

    fun setPageTransformer(transformer: ViewPager2.PageTransformer?) {
        viewPager.setPageTransformer(transformer)
    }

    override fun dispatchSaveInstanceState(container: SparseArray<Parcelable>) {
        super.dispatchSaveInstanceState(container)
    }


    /**
     * The inner pager must carry the same direction, because onHorizontalActionMove reads the RTL
     * flag from it.
     */
    override fun setLayoutDirection(layoutDirection: Int) {
        super.setLayoutDirection(layoutDirection)
        viewPager.layoutDirection = layoutDirection
    }


    /**
     * When a child such as the inner RecyclerView releases the parent, super passes false upward.
     * The parent is then set back to the down-time rule, so with the default it is blocked again.
     */
    override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        super.requestDisallowInterceptTouchEvent(disallowIntercept)
        if(!disallowIntercept) {
            parent.requestDisallowInterceptTouchEvent(!disallowParentInterceptDownEvent)//容器不拦截down事件，还原
        }
    }

    private fun startLoop() {
    }

    private fun stopLoop() {
    }


}
