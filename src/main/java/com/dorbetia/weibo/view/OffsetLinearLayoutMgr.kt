/*
 * Linear layout manager that estimates how far a vertical list has scrolled from its top. After
 * each layout pass it records the height of every visible item by adapter position.
 * getVerticalScrollOffset then adds up the recorded heights of the items above the first visible
 * one, plus how far that item's top sits above the parent. Items never laid out count as zero, so
 * the estimate stays low until they have been seen.
 */
package com.dorbetia.weibo.view

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class OffsetLinearLayoutMgr(context: Context) : LinearLayoutManager(context) {
    /**
     * Maps each adapter position to its last measured height; entries are overwritten but never
     * removed.
     */
    private val heightMap = HashMap<Int, Int>()
    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        val firstVisibleItemIndex = findFirstVisibleItemPosition()
        val lastVisibleItemIndex = findLastVisibleItemPosition()
        // Skips the pass when nothing is visible, since the find methods return -1 in that case.
        if (firstVisibleItemIndex < 0 || lastVisibleItemIndex < 0 || lastVisibleItemIndex < firstVisibleItemIndex) return
        for (index in firstVisibleItemIndex..lastVisibleItemIndex) {
            val view = findViewByPosition(index)
            if (null != view) {
                heightMap[index] = view.height
            }
        }
    }

    /**
     * 获取top距离
     */
    fun getVerticalScrollOffset(): Int {
        // An empty layout has no first visible item, so the offset is 0.
        if (childCount == 0) return 0
        try {
            val firstVisibleItemIndex = findFirstVisibleItemPosition()
            val firstView = findViewByPosition(firstVisibleItemIndex)
            var top = 0
            for (index in 0 until firstVisibleItemIndex) {
                val height =
                    heightMap[index] ?: 0
                top += height
            }
            // Example: items 0 and 1 recorded at 100 and 120, and first visible item 2 with top
            // -30, give 220 - (-30) = 250.
            return top - (if (null != firstView) firstView.top else 0)
        } catch (e: Exception) {
        }
        return 0
    }
}
