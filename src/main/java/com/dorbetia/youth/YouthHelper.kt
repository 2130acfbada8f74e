/*
 * Forwards every youth-mode request to one settable Listener, so this module can trigger mode
 * changes, navigation and countdown resets without depending on their implementation. While
 * listener is null, each call does nothing.
 */
package com.dorbetia.youth

import android.content.Context

object YouthHelper {

    /**
     * Only one listener is held: assigning another replaces it, and calls made before any
     * assignment are dropped.
     */
    var listener: Listener? = null

    interface Listener {
        fun enterYouthMode()
        fun exitYouthMode()
        fun validateUnavailableTimeSuccess()
        fun resetUseCountDown()
        fun startLiveHomeActivity(context: Context)
        fun startYouthModeHomeActivity(context: Context)
        fun toLiveRoom(roomId: Int)
    }

    fun enterYouthMode() {
        listener?.enterYouthMode()
    }

    fun exitYouthMode() {
        listener?.exitYouthMode()
    }

    fun validateUnavailableTimeSuccess () {
        listener?.validateUnavailableTimeSuccess()
    }

    fun resetUseCountDown() {
        listener?.resetUseCountDown()
    }

    fun startLiveHomeActivity(context: Context) {
        listener?.startLiveHomeActivity(context)
    }

    fun startYouthModeHomeActivity(context: Context) {
        listener?.startYouthModeHomeActivity(context)
    }

    fun toLiveRoom(roomId: Int) {
        listener?.toLiveRoom(roomId)
    }
}
