/*
 * Declares one conversion that turns an implementing object into an EventItem.
 */
package com.dorbetia.live.base.bean.sys

import com.dorbetia.live.bean.event.EventItem

interface IEventParcelable {
    fun toEventItem(): EventItem
}
