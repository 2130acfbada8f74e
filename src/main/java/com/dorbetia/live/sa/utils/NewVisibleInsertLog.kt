/*
 * Lazily builds a debug message listing the keys of newly visible room items, formatted through
 * AlgorithmEventUtils' data().
 */
package com.dorbetia.live.sa.utils

import com.dorbetia.live.sa.listener.LiveRoomListAlgorithmOnScrollListener

internal class NewVisibleInsertLog(
    private val newVisibleList: List<LiveRoomListAlgorithmOnScrollListener.AlgorithmRoomItem>
) : () -> Any {
    override fun invoke() =
            "onNewVisible.insertAll: ${with(AlgorithmEventUtils) { newVisibleList.map { it.key }.data() }}"
}
