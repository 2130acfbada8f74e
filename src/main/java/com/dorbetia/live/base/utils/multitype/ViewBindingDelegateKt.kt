package com.dorbetia.live.base.utils.multitype

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.drakeet.multitype.MultiTypeAdapter

fun MultiTypeAdapter.submitList(callback: AnyCallback) {
    // The diff is computed from the callback before the adapter's items change.
    val result  = DiffUtil.calculateDiff(callback)
    // The new list is set before dispatching, so the adapter already holds it when the change
    // notifications arrive.
    this.items = callback.newItems
    result.dispatchUpdatesTo(this)
}

fun MultiTypeAdapter.updateItems(items: List<Any>) {
    this.items = items
    this.notifyDataSetChanged()
}

fun RecyclerView.clearDefaultAnimator(){
    // Android 系统自带的 DefaultItemAnimator 默认设置了 supportsChangeAnimations = true
    // 列表中存在的 item 无论全量刷新 notifyDataSetChange() 还是 notifyItemRangeChange() 均会走 item change 动画
    // 禁用该动画
    itemAnimator?.let {
        // Only SimpleItemAnimator has supportsChangeAnimations; other animators are left as they
        // are.
        if (it is SimpleItemAnimator) {
            it.supportsChangeAnimations = false
        }
    }
}
