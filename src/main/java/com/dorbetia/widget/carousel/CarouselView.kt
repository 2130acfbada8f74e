/*
 * Hosts a ViewPager2-based pager inside a FrameLayout that advances pages on a timer. It wraps the
 * caller's adapter and converts between the pager's page positions and raw data positions.
 * Construction reads styled attributes, builds the pager, and swaps in a proxy layout manager that
 * receives the scroll duration and scroll limits before the wrapped adapter is attached. Touch
 * dispatch pauses the timer on press and restarts it on release unless forbidCarousel is set; with
 * single-page limiting on, a press sets limits from the page nearest the center. setAdapter and
 * data changes go through onRawItemsDataChanged, which repositions the pager, resets the indicator
 * and restarts or stops the timer.
 */
package com.dorbetia.widget.carousel

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.dorbetia.widget.R
import com.dorbetia.widget.ZPViewPager2
import com.dorbetia.widget.carousel.indicator.Indicator
import kotlin.math.abs

class CarouselView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Assigned in initViews, which runs from init, so both lateinit fields are ready once the
     * constructor returns.
     */
    internal lateinit var viewPager2: ZPViewPager2
    internal lateinit var proxyLinearLayoutManger: ProxyLinearLayoutManger

    /**
     * While this is -1, getCurrentItem reports 0 no matter which page the pager shows.
     */
    internal var warpPosition = -1
    private var carouselInterval = DEFAULT_CAROUSEL_INTERVAL
    private var carouselDuration = DEFAULT_CAROUSEL_DURATION
    private var carouselOrientation = 0
    private var carouselDirection = 0

    /**
     * 是否限制用户每次只能滑动一页
     * */
    var limitUserScrollToSinglePage = false
        set(value) {
            field = value
            // initViews assigns this property at 109, before the proxy exists; the isInitialized
            // check keeps that first assignment from touching an uninitialized lateinit. Enabling
            // the limit does nothing here, because the limit is computed on each ACTION_DOWN.
            if (!value && this::proxyLinearLayoutManger.isInitialized) {
                proxyLinearLayoutManger.clearScrollLimit()
            }
        }

    /**
     * Declared before init, so it is already built when initViews passes it to the wrapper; the
     * same holds for the page callback and carouselTask.
     */
    private val rawAdapterDataObserver = RawAdapterDataObserver(this)
    internal lateinit var adapterWrapper: CarouselAdapterWrapper

    private val _innerOnPageChangeCallback = InnerOnPageChangeCallback(this)
    var onPageChangeCallback: ViewPager2.OnPageChangeCallback? = null

    private val carouselTask = CarouselTask(this)

    /**
     * 指示器
     * */
    var indicator: Indicator? = null
        set(value) {
            field = value
            // Needs adapterWrapper, so assign only after construction; the indicator receives the
            // real item count and the current raw position.
            value?.initIndicatorCount(adapterWrapper.getRealCount(), getCurrentItem())
        }

    /**
     * 是否开启轮播
     * false-开启[true-关闭]
     * */
    var forbidCarousel = false
        set(value) {
            field = value
            if (value) {
                // Setting true also clears inCarousel, so reattaching will not resume. Setting
                // false does not restart; startCarousel must be called.
                stopCarousel()
            }
        }

    /**
     * 设置Page点击事件
     * */
    var pageClickListener: ((position: Int) -> Unit)? =
        null
        set(value) {
            field = value
            adapterWrapper.setPageClickListener(value)
        }

    /**
     * 是否处于轮播状态[如果执行过startCarousel且没有执行stopCarousel，会处于轮播状态]
     * */
    internal var inCarousel = false

    init {
        initViews(context, attrs, defStyleAttr)
    }

    private fun initViews(context: Context, attrs: AttributeSet?, defStyleAttr: Int) {
        // Unset attributes fall back to a 3000 interval, an 800 duration, horizontal orientation
        // and right-to-left direction.
        val array = context.obtainStyledAttributes(attrs, R.styleable.CarouselView)
        carouselInterval = array.getInt(
            R.styleable.CarouselView_carousel_interval,
            DEFAULT_CAROUSEL_INTERVAL
        )
        carouselDuration = array.getInt(
            R.styleable.CarouselView_carousel_duration,
            DEFAULT_CAROUSEL_DURATION
        )
        carouselOrientation = array.getInt(
            R.styleable.CarouselView_carousel_orientation,
            ORIENTATION_HORIZONTAL
        )
        carouselDirection = array.getInt(
            R.styleable.CarouselView_carousel_direction,
            DIRECTION_RTL
        )
        // Runs the setter above while the proxy is still uninitialized.
        limitUserScrollToSinglePage = array.getBoolean(
            R.styleable.CarouselView_carousel_limit_user_scroll_to_single_page,
            false
        )
        array.recycle()

        viewPager2 = ZPViewPager2(context)
        // Any orientation value other than vertical yields a horizontal pager.
        viewPager2.orientation =
            if (carouselOrientation == ORIENTATION_VERTICAL) ViewPager2.ORIENTATION_VERTICAL else ViewPager2.ORIENTATION_HORIZONTAL
        viewPager2.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        adapterWrapper = CarouselAdapterWrapper(rawAdapterDataObserver)
        viewPager2.registerOnPageChangeCallback(_innerOnPageChangeCallback)
        val pager = viewPager2.content()
        val linearLayoutManager = ViewPage2Util.getLayoutManager(pager)
        // Only an explicit left-to-right direction lays pages out unreversed, so the default
        // right-to-left direction reverses them.
        val reverseLayout = carouselDirection != DIRECTION_LTR
        // The pager's existing linear layout manager is handed to the proxy, and the proxy is then
        // installed in its place.
        proxyLinearLayoutManger = ProxyLinearLayoutManger(
            viewPager2.context,
            reverseLayout,
            linearLayoutManager
        )
        ViewPage2Util.proxyLayoutManager(pager, proxyLinearLayoutManger)
        proxyLinearLayoutManger.setPagerScrollDuration(carouselDuration)
        // The adapter is set after the proxy is installed, so the proxy is in place for the first
        // layout.
        viewPager2.setAdapter(adapterWrapper)
        addView(viewPager2)
    }

    /**
     * Computes scroll limits from how far the page nearest the center is offset from the list
     * center. Example: a horizontal list 1000 wide with no padding has its center at 500; a page
     * with decorated left -200 and width 1000 has its center at 300. That gives diff -200, so 800
     * and 1200 are passed.
     */
    private fun applySmartScrollLimit() {
        // Returns silently when the pager's first child is not a RecyclerView or has no layout
        // manager.
        val recyclerView = viewPager2.content().getChildAt(0) as? RecyclerView ?: return
        val layoutManager = recyclerView.layoutManager ?: return
        val snapView = findSnapView(layoutManager) ?: return

        val isHorizontal = carouselOrientation == ORIENTATION_HORIZONTAL
        val parentCenter = if (isHorizontal) {
            (recyclerView.width - recyclerView.paddingLeft - recyclerView.paddingRight) / 2 + recyclerView.paddingLeft
        } else {
            (recyclerView.height - recyclerView.paddingTop - recyclerView.paddingBottom) / 2 + recyclerView.paddingTop
        }

        val viewCenter = if (isHorizontal) {
            layoutManager.getDecoratedLeft(snapView) + layoutManager.getDecoratedMeasuredWidth(snapView) / 2
        } else {
            layoutManager.getDecoratedTop(snapView) + layoutManager.getDecoratedMeasuredHeight(snapView) / 2
        }

        val diff = viewCenter - parentCenter
        val extent = if (isHorizontal) recyclerView.width else recyclerView.height
        // Before layout the size is 0, and no limit is set.
        if (extent <= 0) return

        val maxScroll = diff + extent
        val minScroll = -diff + extent
        proxyLinearLayoutManger.setSmartScrollLimit(maxScroll, minScroll)
    }

    /**
     * Scans attached children linearly for the smallest center distance; on a tie the earlier
     * child is kept, and null is returned when there are no children.
     */
    private fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        if (layoutManager.childCount == 0) return null
        val isHorizontal = carouselOrientation == ORIENTATION_HORIZONTAL
        val recyclerView = viewPager2.content().getChildAt(0) as? RecyclerView ?: return null

        val parentCenter = if (isHorizontal) {
            (recyclerView.width - recyclerView.paddingLeft - recyclerView.paddingRight) / 2 + recyclerView.paddingLeft
        } else {
            (recyclerView.height - recyclerView.paddingTop - recyclerView.paddingBottom) / 2 + recyclerView.paddingTop
        }

        // Starting at Int.MAX_VALUE guarantees that the first child becomes the candidate.
        var minDistance = Int.MAX_VALUE
        var centerView: View? = null

        for (i in 0 until layoutManager.childCount) {
            val view = layoutManager.getChildAt(i) ?: continue
            val viewCenter = if (isHorizontal) {
                layoutManager.getDecoratedLeft(view) + layoutManager.getDecoratedMeasuredWidth(view) / 2
            } else {
                layoutManager.getDecoratedTop(view) + layoutManager.getDecoratedMeasuredHeight(view) / 2
            }
            val distance = abs(viewCenter - parentCenter)
            if (distance < minDistance) {
                minDistance = distance
                centerView = view
            }
        }
        return centerView
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // 用户不可滑动时，不响应任何滑动事件
        if (viewPager2.isUserInputEnabled) {
            // The event is always passed to super after this; the branches only manage the timer
            // and limits.
            when(ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    // This also clears inCarousel, so the release branch is what restores it.
                    stopCarousel() // 手指按下时停止轮播
                    if (limitUserScrollToSinglePage) {
                        applySmartScrollLimit()
                    }
                }
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_OUTSIDE -> {
                    if (limitUserScrollToSinglePage) {
                        // The limit is cleared only when scrolling is idle, so a fling still in
                        // motion after release keeps it.
                        if (viewPager2.content().scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                            proxyLinearLayoutManger.clearScrollLimit()
                        }
                    }
                    if (!forbidCarousel) {
                        startCarousel() // 手指抬起/离开时开始轮播
                    }
                }
            }
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * 转换为虚拟位置[实际显示的View的位置-view会有偏差:单页时，虚拟页=item, 多页时，虚拟页=item + 1]
     * */
    private fun convertToExtraPosition(
        position: Int
    ): Int {
        // Example with 3 items: raw 0 becomes page 1; with one item, raw 0 stays page 0.
        return if (isSinglePage()) position else {
            position + 1
        }
    }

    /**
     * 转换为具体数据位置
     * */
    private fun convertToRawPosition(position: Int): Int {
        return adapterWrapper.convertToRawPosition(position)
    }

    /**
     * 开始轮播
     * */
    fun startCarousel() {
        // Removing any pending task first keeps repeated calls from queuing several timer runs.
        stopCarousel()
        if (!limitUserScrollToSinglePage || viewPager2.content().scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            proxyLinearLayoutManger.clearScrollLimit()
        }
        // Set even for a single page, so a later data change that adds items can resume the timer
        // in onRawItemsDataChanged.
        inCarousel = true
        if (!isSinglePage()) {
            // postDelayed takes milliseconds, so carouselInterval is in milliseconds.
            postDelayed(carouselTask, carouselInterval.toLong())
        }
    }

    /**
     * 停止轮播
     * */
    fun stopCarousel() = stopCarousel(true)

    /**
     * Passing false removes the pending task but keeps inCarousel, which onAttachedToWindow relies
     * on.
     */
    private fun stopCarousel(updateState: Boolean) {
        removeCallbacks(carouselTask)
        if (updateState) {
            inCarousel = false
        }
    }

    /**
     * 当前是否是单页效果，如果是需要关闭自动轮播
     * */
    internal fun isSinglePage(): Boolean {
        // Also true for an empty adapter.
        return adapterWrapper.getRealCount() <= 1
    }

    /**
     * 是否处于轮播中
     * */
    fun isCarouseling(): Boolean {
        return inCarousel
    }

    override fun onDetachedFromWindow() {
        stopCarousel(false)//从View树Detach时停止轮播,并不改变当前的状态
        super.onDetachedFromWindow()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (inCarousel) {
            //只有之前是轮播状态，再次附加到窗口时才开始轮播
            startCarousel()
        }
    }

    /**
     * 设置Adapter[同RecyclerView Adapter的使用]
     * */
    fun setAdapter(
        adapter: RecyclerView.Adapter<*>,
        startPosition: Int = 0
    ) {
        // The adapter is cast to a ViewHolder-typed adapter so the wrapper can hold it; the cast
        // is unchecked.
        @Suppress("UNCHECKED_CAST")
        adapterWrapper.registerAdapter(adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>)
        // startPosition is a raw data position and is converted to a page position there.
        onRawItemsDataChanged(startPosition)
    }

    /**
     * 获取Adapter
     * */
    fun getAdapter(): RecyclerView.Adapter<*>? {
        return adapterWrapper.getAdapter()
    }

    /**
     * Order matters: the wrapper is refreshed before the jump so the target page exists, and the
     * indicator is reset after the jump.
     */
    internal fun onRawItemsDataChanged(rawPosition: Int) {
        adapterWrapper.notifyDataSetChanged()
        val extraPosition = convertToExtraPosition(rawPosition)
        // Jumps without animation, so the reposition is not shown as a scroll.
        viewPager2.setCurrentItem(extraPosition, false)
        indicator?.initIndicatorCount(adapterWrapper.getRealCount(), getCurrentItem())
        if (inCarousel && !isSinglePage()) {
            //之前是轮播状态，不是单页状态
            startCarousel()
        } else {
            //之前不是轮播状态，或是单页状态
            stopCarousel()
        }
    }

    /**
     * 跳转到具体位置[显示的View的位置]
     * */
    fun setCurrentItem(
        item: Int,
        smoothScroll: Boolean = true
    ) {
        // Both jump methods check bounds against the real count, but this one passes item to the
        // pager unconverted. With 3 items, item 2 goes to page 2, while
        // setCurrentItemByRawDataPosition(2) goes to page 3.
        if (item < 0 || item >= adapterWrapper.getRealCount()) {
            throw IndexOutOfBoundsException("item=$item size=${adapterWrapper.getRealCount()}")
        }
        warpPosition = item
        viewPager2.setCurrentItem(warpPosition, smoothScroll)
    }

    /**
     * 跳转到指定数据位置[具体数据的位置]
     * */
    fun setCurrentItemByRawDataPosition(
        rawDataPosition: Int,
        smoothScroll: Boolean = true
    ) {
        if (rawDataPosition < 0 || rawDataPosition >= adapterWrapper.getRealCount()) {
            throw IndexOutOfBoundsException("item=$rawDataPosition size=${adapterWrapper.getRealCount()}")
        }
        warpPosition = convertToExtraPosition(rawDataPosition)
        viewPager2.setCurrentItem(warpPosition, smoothScroll)
    }

    /**
     * 获取当前的Item[具体数据位置]
     * */
    fun getCurrentItem(): Int {
        // An unset position or a single page reports 0; otherwise the wrapper maps the page
        // position to a data position.
        return if (warpPosition == -1) 0 else {
            if (isSinglePage()) 0 else convertToRawPosition(warpPosition)
        }
    }

    /**
     * 设置是否可滑动
     * */
    fun setUserInputEnabled(userInputEnabled: Boolean) {
        // When disabled, dispatchTouchEvent also stops pausing and resuming the timer on touch.
        viewPager2.isUserInputEnabled = userInputEnabled
    }

    /**
     * 设置PageTransformer
     * */
    fun setPageTransformer(transformer: ViewPager2.PageTransformer?): CarouselView {
        // A null transformer is ignored, leaving any transformer already set in place; returning
        // this allows chaining.
        transformer?.let {
            viewPager2.setPageTransformer(it)
        }
        return this
    }

    companion object {
        const val DEFAULT_CAROUSEL_INTERVAL = 3000
        const val DEFAULT_CAROUSEL_DURATION = 800

        /**水平布局*/
        const val ORIENTATION_HORIZONTAL = 0

        /**垂直布局*/
        const val ORIENTATION_VERTICAL = 1

        /**从右到左*/
        const val DIRECTION_RTL = 0

        /**从左到右*/
        const val DIRECTION_LTR = 1

        private const val INVALID_POSITION = -1

    }
}
