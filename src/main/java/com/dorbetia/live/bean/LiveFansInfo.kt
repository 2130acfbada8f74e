/*
 * Holds fan-club tasks and their start data; both default to non-empty values.
 */
package com.dorbetia.live.bean

import com.dorbetia.live.bean.propertymap.FansTasksStart

/**
 * 粉丝团任务
 */
class LiveFansInfo {
    var items: List<LiveFansTask> = listOf()
    var start: FansTasksStart = FansTasksStart()
}
