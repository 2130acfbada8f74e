/*
 * Returning true tells EventBridge the event is handled, and no later handler sees it.
 */
package com.dorbetia.live.base

import android.content.Context

interface EventBridgeHandle {
    fun handle(ctx: Context?, name: String, data: Any?): Boolean
}
