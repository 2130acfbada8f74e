package com.dorbetia.live.base.concurrent

import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * A block that ends early (here its own time limit runs out) gives its slot back, so the next block
 * of a one-slot channel, as the room status and the lyrics downloads use, still runs.
 */
class ConcurrentChannelSlotFreedTest {
    @Test
    fun theNextBlockRunsAfterOneRanOutOfTime() {
        val channel = ConcurrentChannel(1)
        channel.runBlock { withTimeout(10) { delay(1000) } }
        val ran = CountDownLatch(1)
        channel.runBlock { ran.countDown() }
        assertTrue(ran.await(5, TimeUnit.SECONDS))
        channel.close()
    }
}
