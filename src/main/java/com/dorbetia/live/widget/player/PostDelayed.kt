/*
 * Suspends for duration milliseconds, then runs block on the main dispatcher.
 */
package com.dorbetia.live.widget.player

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun postDelayed(duration: Long, block: () -> Unit) {
    delay(duration)
    withContext(Dispatchers.Main) {
        block()
    }
}
