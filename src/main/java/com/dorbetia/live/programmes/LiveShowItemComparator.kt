/*
 * Sorts shows in ascending order of the key that fetchNext computes for each one.
 */
package com.dorbetia.live.programmes

import com.dorbetia.live.programmes.bean.LiveShowItem

/**
 * 直播列表排序
 * @param fetchNext 获取标准值
 */
class LiveShowItemComparator<T>(private val fetchNext: (LiveShowItem) -> Long?): Comparator<LiveShowItem> {
    override fun compare(o1: LiveShowItem, o2: LiveShowItem): Int {
        // compareValues places a null key before any non-null key.
        return compareValues(fetchNext(o1), fetchNext(o2))
    }
}
