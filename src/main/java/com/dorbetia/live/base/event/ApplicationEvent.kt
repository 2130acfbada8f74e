/*
 * Wraps an Int state; the companion names 0 to 3, but the constructor accepts any Int.
 */
package com.dorbetia.live.base.event

class ApplicationEvent(val state: Int) {
    companion object {
        const val DEFAULT = 0
        const val ON_CREATE = 1
        const val ON_TERMINATE = 2
        const val ON_STOP = 3
    }
}
