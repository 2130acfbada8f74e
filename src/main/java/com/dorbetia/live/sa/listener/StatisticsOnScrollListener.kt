/*
 * Tracks which adapter items of a RecyclerView with a LinearLayoutManager are visible and which
 * are completely visible, and reports what changed since the previous pass. Scroll events and
 * onResume call callback. callback asks the subclass, through findOrNewKeys, for the keys of each
 * holder, diffs them against the stored lists, calls the four open hooks and onCallback, and then
 * stores the new lists. onPause reports every stored visible key as gone and clears both lists, so
 * the next pass treats everything on screen as new. The RecyclerView is captured by the first
 * scroll event and kept from then on.
 */
package com.dorbetia.live.sa.listener

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.teledata.SaUtils

/**
 * 支持精确埋点的滑动监听器，[onScrolled]和[onScrollStateChanged]中触发回调，回调参数包括：
 * 1. 新增可见的Item
 * 2. 新增完全可见的Item
 * 3. 离开完全可见的Item
 * 4. 离开可见的Item
 */
abstract class StatisticsOnScrollListener<T> : RecyclerView.OnScrollListener() {
    /**
     * Set only by checkRecyclerView, so onResume does nothing until the first scroll event has
     * arrived.
     */
    protected lateinit var rv: RecyclerView
    /**
     * Simple name of the concrete subclass, also returned as TAG and written to the FROM column of
     * error reports.
     */
    protected val FROM: String = javaClass.simpleName
    protected val TAG: String
        get() = FROM
    /**
     * Keys from the last pass that got past the no-change check; every diff is taken against these
     * two lists.
     */
    private var lastCompletelyVisibleList: List<T> = emptyList()
    private var lastVisibleList: List<T> = emptyList()

    protected fun checkRecyclerView(recyclerView: RecyclerView) {
        // Keeps the first RecyclerView it sees; later calls with another view do not replace it.
        if (!this::rv.isInitialized) {
            rv = recyclerView
        }
    }

    protected fun isRecyclerViewInitialized(): Boolean = this::rv.isInitialized

    open fun onResume() {
        if (this::rv.isInitialized) {
            callback(rv, true)
        }
    }

    open fun onPause() {
        // Calls only the outOfVisible hook, not onCallback, so a subclass that overrides only
        // onCallback gets nothing on pause.
        outOfVisible(lastVisibleList)
        lastCompletelyVisibleList = emptyList()
        lastVisibleList = emptyList()
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        checkRecyclerView(recyclerView)
        callback(recyclerView, false)
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        checkRecyclerView(recyclerView)
        callback(recyclerView, false)
    }


    protected fun callback(recyclerView: RecyclerView, isResume: Boolean) {
        try {
            // A layout manager that is not a LinearLayoutManager makes this cast throw, and the
            // catch below turns that into an error report.
            val layoutManager: LinearLayoutManager =
                recyclerView.layoutManager as LinearLayoutManager

            val firstCompletelyVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition()
            val lastCompletelyVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()

            val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
            val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

            var position: Int
            val completeVisibleList = arrayListOf<T>()
            val visibleList = arrayListOf<T>()
            val currentTime = System.currentTimeMillis()

            position = firstVisibleItemPosition
            // The loop is inclusive at both ends: with first 3 and last 5 it visits 3, 4 and 5. A
            // position with no holder found is skipped.
            if (position <= lastVisibleItemPosition) {
                while (true) {
                    recyclerView.findViewHolderForAdapterPosition(position)?.let { holder ->
                        visibleList.addAll(findOrNewKeys(holder, position, currentTime, lastVisibleList, false))
                    }
                    if (position == lastVisibleItemPosition) break
                    position++
                }
            }

            position = firstCompletelyVisibleItemPosition
            if (position <= lastCompletelyVisibleItemPosition) {
                while (true) {
                    // Completely visible keys are looked up in this pass's visibleList, not in the
                    // stored list, so each one reuses the instance just found for the visible
                    // list.
                    recyclerView.findViewHolderForAdapterPosition(position)?.let { holder ->
                        completeVisibleList.addAll(findOrNewKeys(holder, position, currentTime, visibleList, true))
                    }
                    if (position == lastCompletelyVisibleItemPosition) break
                    position++
                }
            }

            // List equality depends on order, so the same keys in a new order go on to the diff,
            // which then yields four empty lists.
            if (completeVisibleList == lastCompletelyVisibleList && visibleList == lastVisibleList) {
                //列表没变化
                return
            }

            val newCompleteVisibleList: MutableList<T> = arrayListOf()
            completeVisibleList.forEach { data ->
                if (!lastCompletelyVisibleList.contains(data)) {
                    newCompleteVisibleList.add(data)
                }
            }

            val newVisibleList: MutableList<T> = arrayListOf()
            visibleList.forEach { data ->
                if (!lastVisibleList.contains(data)) {
                    newVisibleList.add(data)
                }
            }

            // Example: stored visible [A, B, C] and current visible [B, C, D] give newVisible [D]
            // and outOfVisible [A].
            val outOfVisibleList: MutableList<T> = arrayListOf()
            lastVisibleList.forEach { data ->
                if (visibleList.none { it == data }) {
                    outOfVisibleList.add(data)
                }
            }

            val outOfCompleteVisibleList: MutableList<T> = arrayListOf()
            lastCompletelyVisibleList.forEach { data ->
                if (completeVisibleList.none { it == data }) {
                    outOfCompleteVisibleList.add(data)
                }
            }

            // Hooks run in this order: entered visible, entered completely visible, left
            // completely visible, left visible.
            onNewVisible(newVisibleList)
            onNewCompleteVisible(newCompleteVisibleList)
            outOfCompleteVisible(outOfCompleteVisibleList)
            outOfVisible(outOfVisibleList)

            onCallback(
                newVisibleList,
                newCompleteVisibleList,
                outOfCompleteVisibleList,
                outOfVisibleList,
                currentTime,
                isResume,
            )
            // Stored only after onCallback returns; if any earlier step throws, the old lists stay
            // and the next pass diffs against them again.
            lastCompletelyVisibleList = completeVisibleList
            lastVisibleList = visibleList
        } catch (e: Exception) {
            // Failures are printed and sent through SaUtils.track under SaPage.CustomErrorMsg with
            // the class name and e.message, instead of propagating out of the scroll listener.
            e.printStackTrace()
            val data = SaData()
            data.putString(SaCol.FROM, FROM)
            data.putString(SaCol.ACTION, "callback")
            data.putString(SaCol.ERROR_MESSAGE, e.message)
            SaUtils.track(SaPage.CustomErrorMsg, data)
        }
    }

    /**
     * Receives the four diffs and the time read at the start of the pass; isResume is true only
     * for passes started by onResume.
     */
    protected abstract fun onCallback(
        newVisibleList: List<T>,
        newCompleteVisibleList: List<T>,
        outOfCompleteVisibleList: List<T>,
        outOfVisibleList: List<T>,
        currentTime: Long,
        isResume: Boolean,
    )

    /**
     * Maps one holder to its keys. lastList is the stored visible list in the visible pass and the
     * current visible list in the complete pass, so equal keys can be reused.
     */
    protected abstract fun findOrNewKeys(
        recyclerView: RecyclerView.ViewHolder,
        position: Int,
        currentTime: Long,
        lastList: List<T>,
        completeVisible: Boolean,
    ): List<T>

    protected open fun onNewVisible(newVisibleList: List<T>) {}

    protected open fun onNewCompleteVisible(newCompleteVisibleList: List<T>) {}

    protected open fun outOfCompleteVisible(outOfCompleteVisibleList: List<T>) {}

    protected open fun outOfVisible(outOfVisibleList: List<T>) {}
}
