/*
 * Plain event holding activityHashCode as an Int, with no methods.
 */
package com.dorbetia.live.event.room

class PushDestroyEvent(
    val activityHashCode: Int
)
