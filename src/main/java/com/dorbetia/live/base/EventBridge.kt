/*
 * Passes named events to the registered handlers in registration order. The first handler that
 * returns true ends the chain, so earlier registrations take priority.
 */
package com.dorbetia.live.base

import android.content.Context

object EventBridge {

    private val handles = mutableListOf<EventBridgeHandle>()

    /**
     * 依次分发事件，直到有处理者返回true
     */
    fun send(ctx: Context?, name: String, data: Any?) {
        for (handle in handles) {
            val isHandled = handle.handle(ctx, name, data)
            if (isHandled) break
        }
    }

    /**
     * 为了避免重复添加，使用该方法添加
     */
    fun register(handle: EventBridgeHandle) {
        if (!handles.contains(handle)) handles.add(handle)
    }

    fun unregister(handle: EventBridgeHandle) {
        handles.remove(handle)
    }
}
