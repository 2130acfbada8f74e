/*
 * Holds per-list reporting state: strings keyed by position, plus the first and last positions of
 * the previous screen.
 */
package com.dorbetia.live.home.hot

import android.util.SparseArray
import androidx.recyclerview.widget.RecyclerView

class LiveRoomSaHelper {
    val reportDataMap: SparseArray<String> = SparseArray()
    /** 上一屏第一个索引**/
    var lastFirstPos = RecyclerView.NO_POSITION
    /** 上次屏最后一个索引**/
    var lastLastPos = RecyclerView.NO_POSITION
    fun clearDataMap() {
        reportDataMap.clear()
        lastFirstPos = RecyclerView.NO_POSITION
    }
}
