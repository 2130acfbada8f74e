/*
 * Lazily builds a debug message containing the posted event's string form.
 */
package com.dorbetia.live.sa.utils

import com.dorbetia.live.bean.event.EventItem

internal class PostEventLog(
    private val event: EventItem
) : () -> Any {
    override fun invoke(): Any = "postEvent ----> $event"
}
