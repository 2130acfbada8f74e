package com.dorbetia.live.programmes.mock

import com.dorbetia.live.programmes.bean.LiveShow
import com.dorbetia.live.programmes.bean.LiveShowItem
import com.dorbetia.live.programmes.delegate.ProgramDetailLiveItem
import com.dorbetia.live.programmes.delegate.ProgramDetailTrailerItem

/**
 * Made-up programme items that debug builds add to the programme detail page, to see the live row
 * and the trailer card without server data. Times are set around now: one item is on, the
 * others follow an hour apart.
 */
object ProgrmmesMock {

    private const val HOUR = 3600

    private fun nowSeconds(): Int = (System.currentTimeMillis() / 1000).toInt()

    private fun mockShowItem(index: Int, startTime: Int, isStreaming: Boolean): LiveShowItem {
        return LiveShowItem(
            id = -(index + 1),
            showId = -1,
            title = "mock item ${index + 1}",
            subtitle = "mock subtitle ${index + 1}",
            startTime = startTime,
            endTime = startTime + HOUR,
            cover = "",
            room = null,
            link = null,
            accountId = "",
            isStreaming = isStreaming,
        )
    }

    /** A live row of three items: the first is on now. */
    fun mockLiveItem(): ProgramDetailLiveItem {
        val now = nowSeconds()
        val items = (0 until 3).map { index ->
            mockShowItem(index, now + index * HOUR - HOUR / 2, index == 0)
        }
        return ProgramDetailLiveItem(items, "mock live title", false)
    }

    /** A trailer card of a show whose next three items are still to come. */
    fun mockTrailer(): ProgramDetailTrailerItem {
        val now = nowSeconds()
        val nexts = (0 until 3).map { index ->
            mockShowItem(index, now + (index + 1) * HOUR, false)
        }
        val show = LiveShow(
            id = -1,
            title = "mock trailer",
            subtitle = "mock trailer subtitle",
            startTime = nexts.first().startTime,
            endTime = nexts.last().endTime,
            cover = "",
            icon = "",
            playbacks = emptyList(),
            nexts = nexts,
            link = "",
            subscribed = false,
            recentlyShow = nexts.first(),
        )
        return ProgramDetailTrailerItem(show)
    }
}
