/*
 * Limits how many blocks run at once by using a bounded channel as a permit counter. runBlock
 * sends into the channel on an unconfined coroutine and suspends while all slots are held. It then
 * launches the block on the IO scope, and the block's finally receives one element to free a slot.
 * close cancels both scopes and the channel, so later calls start nothing.
 */
package com.dorbetia.live.base.concurrent

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class ConcurrentChannel(
    private val capacity: Int,
    private val context: CoroutineContext = EmptyCoroutineContext
) {
    init {
        // Channel(0) would be a rendezvous channel where every send waits for a receive, so zero
        // is rejected along with negative values.
        if (capacity <= 0) {
            throw RuntimeException("the capacity must be greater than 0.")
        }
    }

    // Used as a counting semaphore: a slot is taken before a block runs and released after it.
    private val channel: Channel<Int> by lazy { Channel(capacity) }

    private val unconfinedScope: CoroutineScope by lazy { CoroutineScope(Dispatchers.Unconfined) }
    /**
     * SupervisorJob keeps one failing block from cancelling the other running blocks.
     */
    private val ioScope: CoroutineScope by lazy { CoroutineScope(SupervisorJob() + Dispatchers.IO) }

    fun runBlock(block: suspend CoroutineScope.() -> Unit): Job {
        return unconfinedScope.launch {
            if (!channel.isClosedForSend) {
                // With capacity 2, a third call suspends here until one of the first two blocks
                // finishes and receives.
                channel.send(0)
            }
            if (!isActive) return@launch
            ioScope.launch(context) {
                try {
                    if (!isActive) return@launch
                    block()
                } finally {
                    if (!channel.isClosedForReceive) {
                        // NonCancellable lets the slot be released even when the block's job was
                        // cancelled, so a cancelled block still gives back its slot.
                        withContext(NonCancellable) { channel.receive() }
                    }
                }
            }
        }
    }


    fun close() {
        unconfinedScope.cancel()
        ioScope.cancel()
        channel.cancel()
    }
}
