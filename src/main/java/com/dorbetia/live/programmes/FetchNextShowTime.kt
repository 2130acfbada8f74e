/*
 * Gives a show's next change time in milliseconds: its end time while it is airing, otherwise its
 * start time.
 */
package com.dorbetia.live.programmes

import com.dorbetia.live.programmes.bean.LiveShowItem

/**
 * 正在直播（[LiveShowItem.startTime] < 当前时间 < [LiveShowItem.endTime]）的话，取结束时间
 * 否则取开播时间
 */
internal class FetchNextShowTime(private val curTime: Long): (LiveShowItem) -> Long?{
    override fun invoke(item: LiveShowItem): Long? {
        val startTime = item.startTime * 1000L //毫秒
        val endTime = item.endTime * 1000L //毫秒
        // Item times are seconds and curTime must be milliseconds; airing means start < curTime <
        // end, so with start 100 s and curTime 100000 the start is returned.
        if (startTime +1 <= curTime && curTime < endTime) {
            // 正在直播，取结束时间
            return endTime
        }
        return startTime
    }
}
