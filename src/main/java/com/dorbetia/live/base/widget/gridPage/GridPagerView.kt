/*
 * Lays an external RecyclerView.Adapter out as a paged grid: items are cut into pages of raw ×
 * colum slots, and each page is a GridFragment shown by a ViewPager2. Setting adapter registers a
 * DataObserver and runs onItemsChange, which grows or shrinks the fragments list to the page count
 * and tells each page its index and item count. Later adapter events come back through
 * DataObserver: structural changes rerun onItemsChange, while range changes are split into
 * per-page notifications via transformToPageInfo. PagerAdapter serves the fragments list directly,
 * so that list is the single state the pager and the observer share.
 */
package com.dorbetia.live.base.widget.gridPage

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.dorbetia.android.utils.ZpActivityUtils
import com.dorbetia.live.base.R
import com.dorbetia.live.base.databinding.ViewGridPagerBinding
import com.dorbetia.live.base.utils.getActivity

/**
 * <pre>
 * 宫格Viewpager
 * 当adapter数据添加超过占位数时，自动换到下一页Page中
 * <pre>
 */
class GridPagerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Read once from the GridPagerView_raw attribute in init, defaulting to 0; onePageCount
     * multiplies it with colum on every access.
     */
    val raw: Int //行数
    val colum: Int //列数

    val onePageCount: Int
        get() = raw * colum

    /**
     * 宫格适配器
     */
    var adapter: RecyclerView.Adapter<*>? = null
        set(value) {
            // Detaches the observer from the previous adapter so its events no longer reach this
            // view once it is replaced.
            field?.unregisterAdapterDataObserver(dataObserver)
            field = value
            onAdapterSet()
        }

    /**
     * viewPager2宫格页面
     */
    private val fragments = mutableListOf<GridFragment>()

    /**
     * adapter数据观察者
     */
    private val dataObserver by lazy { DataObserver() }

    /**
     * 绑定View
     */
    private val binding by lazy {
        // attachToRoot is true, so the inflated layout becomes this FrameLayout's child; init
        // touches it first, so inflation happens during construction.
        ViewGridPagerBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * 绑定viewPagerAdapter
     */
    private val pagerAdapter by lazy {
        // Uses the FragmentActivity resolved from the view's context, falling back to
        // ZpActivityUtils' top activity cast to FragmentActivity.
        PagerAdapter(getActivity(context) ?: ZpActivityUtils.getTopActivity() as FragmentActivity)
    }

    init {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.GridPagerView)
        raw = typedArray.getInt(R.styleable.GridPagerView_raw, 0)
        colum = typedArray.getInt(R.styleable.GridPagerView_column, 0)
        typedArray.recycle()
        // Attaches the pager while fragments is still empty; pages appear once an adapter is set.
        binding.viewPager2.adapter = pagerAdapter
    }

    /**
     * 设置adapter
     */
    private fun onAdapterSet() {
        adapter?.apply {
            registerAdapterDataObserver(dataObserver)
            onItemsChange()
        }
    }

    /**
     * 数据集变更
     */
    private fun onItemsChange(notify: Boolean = true) {
        adapter?.apply {
            //判断页面数是否发生变更
            val pageCount = getPageCount()
            //老的页面
            val beforeCount = fragments.size
            //添加或移除页面
            while (fragments.size < pageCount) {
                val fragment = GridFragment()
                fragment.gridPagerView = this@GridPagerView
                // A lambda rather than a value, so the fragment reads the page size at the time it
                // needs it.
                fragment.onePageCount = { onePageCount }
                fragments.add(fragment)
            }
            while (fragments.size > pageCount) {
                // Drops pages from the end, since items always fill pages in order and only
                // trailing pages empty out.
                fragments.removeLast()
            }
            // The pager is only notified when the number of pages changes; otherwise the existing
            // fragments are kept and only their counts are updated below.
            if (pageCount != beforeCount) {
                //如果页面发生了变更，通知
                pagerAdapter.notifyDataSetChanged()
            }
            //更新fragment内数据
            fragments.forEachIndexed { index, fragment ->
                //关联页面下标
                fragment.pageIndex = index
                //判断当前分页的数据是否占满一页
                val itemCount = if (index == pageCount - 1) {
                    //最后页，不一定占满，计剩余项
                    this.itemCount - index * onePageCount
                } else {
                    //占满一页，非最后页
                    onePageCount
                }
                // Example with 6 slots per page and 10 items: page 0 gets 6, the last page gets 10
                // - 1 × 6 = 4.
                fragment.itemAdapter.setItemCount(itemCount, notify)
            }
        }
    }

    /**
     * 获取页面数
     */
    private fun getPageCount(): Int {
        adapter?.apply {
            val itemCount = itemCount
            //当总数大于一页时，会翻页
            return itemCount / onePageCount + if (itemCount % onePageCount == 0) 0 else 1
        }
        // Only reached with no adapter; onItemsChange calls this only inside adapter?.apply.
        return -1
    }

    /**
     * 输入当前所展示的全局adapter position 获取当前viewPagerPosition
     */
    private fun getPageIndex(position: Int): Int {
        return position / onePageCount
    }


    /**
     * 添加item分隔线
     * @param decor 线
     * @param index 添加位置（ -1 为结尾）
     */
    fun addGridItemDecoration(decor: RecyclerView.ItemDecoration, index: Int = -1) {
        // Reaches only the pages that exist at call time; pages that onItemsChange creates later
        // do not get the decoration from this call.
        fragments.forEach { fragment ->
            fragment.addItemDecoration(decor, index)
        }
    }

    /**
     * 全局position转换为（页码 - 宫格项下标）
     */
    private fun transformToPageInfo(position: Int): PositionInfo {
        val pageIndex = getPageIndex(position)
        // Example with 6 per page: global position 8 maps to page 1, slot 2.
        return PositionInfo(
            pageIndex = pageIndex,
            position = position - pageIndex * onePageCount,
            sourcePosition = position
        )
    }

    /**
     * 添加翻页监听回调
     */
    fun registerOnPageChangeCallback(callback: ViewPager2.OnPageChangeCallback) {
        binding.viewPager2.registerOnPageChangeCallback(callback)
    }

    /**
     * 移除翻页监听回调
     */
    fun unregisterOnPageChangeCallback(callback: ViewPager2.OnPageChangeCallback) {
        binding.viewPager2.unregisterOnPageChangeCallback(callback)
    }

    /**
     * adapter数据变更观察者
     */
    private inner class DataObserver : RecyclerView.AdapterDataObserver() {
        private val TAG: String
            get() = "GridPagerView-DataObserver"

        override fun onChanged() {
            onItemsChange()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            onItemRangeChanged(positionStart, itemCount, null)
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
            val left = transformToPageInfo(positionStart)
            // The end is exclusive: start 4 with 5 items gives right = position 9, which is page
            // 1, slot 3.
            val right = transformToPageInfo(positionStart + itemCount)
            //结束位置可能落在不存在的下一页，只遍历已有页面
            ((left.pageIndex)..minOf(right.pageIndex, fragments.size - 1)).forEach { index ->
                val adapter = fragments[index].itemAdapter
                // Continuing the example: page 0 refreshes slots 4–5 (its count 6 minus 4), page 1
                // refreshes slots 0–2. When both ends fall on one page, the left branch matches
                // first and refreshes from left.position to that page's end.
                when (index) {
                    left.pageIndex -> {
                        //第一页,刷新[所在位置  - 末尾]
                        adapter.notifyItemRangeChanged(
                            left.position,
                            adapter.itemCount - left.position
                        )
                    }
                    right.pageIndex -> {
                        //最后一页[初始位置 - 所在位置]
                        adapter.notifyItemRangeChanged(0, right.position)
                    }
                    else -> {
                        //中间页，全刷
                        adapter.notifyDataSetChanged()
                    }
                }
            }
        }

        /**
         * Insertions, removals and moves can shift items across page boundaries, so every page's
         * count is recomputed.
         */
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            onItemsChange()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            onItemsChange()
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            onItemsChange()
        }
    }

    /**
     * 翻页数据类
     * @param pageIndex 绝对页码，不区分水平垂直
     * @param position 相对页码下的item下标
     * @param sourcePosition GridPagerView中的item下标
     */
    private data class PositionInfo(
        val pageIndex: Int,
        val position: Int,
        val sourcePosition: Int
    )

    /**
     * viewPager的adapter
     */
    private inner class PagerAdapter : FragmentStateAdapter {

        /**
         * Only this constructor is used, from the pagerAdapter initializer.
         */
        constructor(fragmentActivity: FragmentActivity) : super(fragmentActivity)

        constructor(fragment: Fragment) : super(fragment)

        constructor(fragmentManager: FragmentManager, lifecycle: Lifecycle) : super(
            fragmentManager,
            lifecycle
        )

        override fun getItemCount(): Int {
            return fragments.size
        }

        override fun createFragment(position: Int): Fragment {
            // Returns the instance already held in fragments instead of creating a new one, so the
            // pages keep the gridPagerView and index set by onItemsChange.
            return fragments[position]
        }

    }

    companion object {
        /**
         * Separate from DataObserver's own TAG property, which has a different value.
         */
        const val TAG = "GridPagerView"
    }
}
