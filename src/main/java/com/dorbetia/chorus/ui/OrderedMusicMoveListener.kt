/*
 * Holds back a new list of ordered items until the fragment's refresh header is being dragged or
 * has returned to rest. It then detaches itself and hands the list to the fragment's adapter, and
 * footer movement plays no part.
 */
package com.dorbetia.chorus.ui

import com.dorbetia.adapter.ZpDiffMultiTypeAdapter
import com.dorbetia.adapter.ZpRefreshLayout
import com.dorbetia.chorus.binder.OrderedItem
import com.dorbetia.smartrefresh.layout.api.RefreshFooter
import com.dorbetia.smartrefresh.layout.api.RefreshHeader

class OrderedMusicMoveListener(private val fragment: OrderedMusicFragment, private val newList: List<OrderedItem>) : ZpRefreshLayout.MoveListener {
    override fun onFooterMoving(footer: RefreshFooter?, isDragging: Boolean, percent: Float, offset: Int, footerHeight: Int, maxDragHeight: Int)  = Unit
    override fun onHeaderMoving(header: RefreshHeader?, isDragging: Boolean, percent: Float, offset: Int, headerHeight: Int, maxDragHeight: Int) {
        // A fragment without a view has no binding to touch, so the list is dropped here.
        if (fragment.view == null) {
            return // 当前不可见，不更新了
        }
        if (isDragging || offset <= 0) {
            // Clearing the listener before submitting keeps later header moves from submitting the
            // same list again.
            fragment.binding.refreshLayout.setMoveListener(null)//刷新完毕，需要移除监听
            (fragment.adapter as ZpDiffMultiTypeAdapter).submitItems(newList)
        }
    }
}
