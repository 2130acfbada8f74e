package com.dorbetia.common.diff

import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.MultiTypeAdapter
import com.drakeet.multitype.MutableTypes

/**
 * 获取指定 Item 的 viewType
 */
fun MultiTypeAdapter.getItemViewType(clazz: Class<*>): Int {
    // Returns -1 when types is not a MutableTypes.
    val types = types as? MutableTypes
    return if (types != null) {
        types.firstIndexOf(clazz)
    } else {
        -1
    }
}

/**
 * 设置指定 type 在 [recyclerView] 中缓存数量
 * @param clazz 指定 Item Bean
 * @param max 设置缓存数量
 */
fun MultiTypeAdapter.setMaxRecycledViews(recyclerView: RecyclerView, clazz: Class<*>, max: Int) {
    val viewType = getItemViewType(clazz)
    // A negative value means the class has no view type, so the pool is left unchanged.
    if (viewType >= 0) {
        recyclerView.recycledViewPool.setMaxRecycledViews(viewType, max)
    }
}
