/*
 * Logs the keys of newly visible room items, then stores the given show events with a single
 * insertAll call. Calling invoke runs both steps.
 */
package com.dorbetia.live.sa.utils

import com.dorbetia.live.sa.bean.CoverShowEvent
import com.dorbetia.live.sa.listener.LiveRoomListAlgorithmOnScrollListener

internal class NewVisibleUpdate(
    private val infos: List<CoverShowEvent>,
    private val newVisibleList: List<LiveRoomListAlgorithmOnScrollListener.AlgorithmRoomItem>
) : () -> Unit {
    override fun invoke() = insertNewVisible()

    fun insertNewVisible() {
        // The logged keys come from newVisibleList, not from the inserted infos.
        AlgorithmEventUtils.debug(NewVisibleInsertLog(newVisibleList))
        AlgorithmEventUtils.dao.insertAll(*infos.toTypedArray())
    }
}
