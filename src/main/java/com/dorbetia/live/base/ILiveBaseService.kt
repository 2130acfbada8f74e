/*
 * Contract for sending lists of events to the server. The full and the simplified item types go
 * through separate methods.
 */
package com.dorbetia.live.base

import com.dorbetia.base.service.IService
import com.dorbetia.live.bean.event.EventItem
import com.dorbetia.live.bean.event.SimpleEventItem

interface ILiveBaseService : IService {

    /**
     * addEvent2 with list
     */
    fun addEvent2(events: List<EventItem>)

    /**
     * 上报事件（简化格式）
     */
    fun addEvent2Simple(events: List<SimpleEventItem>)
}
