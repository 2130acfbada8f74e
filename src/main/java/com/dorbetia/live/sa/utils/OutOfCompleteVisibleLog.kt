/*
 * Lazily builds a debug message listing the keys of items that left complete visibility, formatted
 * through AlgorithmEventUtils' data().
 */
package com.dorbetia.live.sa.utils

import com.dorbetia.live.sa.listener.LiveRoomListAlgorithmOnScrollListener

internal class OutOfCompleteVisibleLog(
    private val outOfCompleteVisibleList: List<LiveRoomListAlgorithmOnScrollListener.AlgorithmRoomItem>
) : () -> Any {
    override fun invoke(): Any {
        return "outOfCompleteVisible: ${with(AlgorithmEventUtils) { outOfCompleteVisibleList.map { it.key }.data() }}"
    }
}
