/*
 * Waits the given number of seconds in the calling coroutine, then cancels the fragment's AR gift.
 */
package com.dorbetia.live.fragment

import kotlinx.coroutines.delay

suspend fun LiveDetailFragment.cancelArGiftAfter(duration: Int) {
    // Seconds become milliseconds, so 5 gives 5000. If the coroutine is cancelled during the
    // delay, cancelArGift is not reached.
    delay(duration * 1000L)
    cancelArGift()
}
