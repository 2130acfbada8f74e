/*
 * Suspends for duration milliseconds without blocking a thread, then runs block on the main
 * dispatcher; cancellation during the wait skips block.
 */
package com.dorbetia.live.widget.player

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

private suspend inline fun AbstractRoomPlayStreamView.postDelayed(duration: Long, crossinline block: () -> Unit) {
    delay(duration)
    withContext(Dispatchers.Main) {
        block()
    }
}
