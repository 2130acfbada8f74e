/*
 * Event carrying one Int, activityHashCode; it holds fields only and has no behavior.
 */
package com.dorbetia.live.event.room

class PushCreateEvent(
    val activityHashCode: Int
)
