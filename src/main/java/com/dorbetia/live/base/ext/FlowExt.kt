/*
 * Launches flow collection in a given scope and returns the Job so the caller can cancel it, and
 * builds an endless counting ticker flow.
 */
package com.dorbetia.live.base.ext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

fun <T> Flow<T>.collectIn(scope: CoroutineScope, collector: FlowCollector<T>): Job {
    return scope.launch {
        collect(collector)
    }
}

fun <T> Flow<T>.collectLatestIn(scope: CoroutineScope, action: suspend (T) -> Unit): Job {
    return scope.launch {
        // collectLatest cancels an action still running when a newer value arrives.
        collectLatest(action)
    }
}

/**
 * 定时器
 *
 * 先等待`initialDelay`，之后每隔`periodMillis`发射一个从0开始递增的计数。
 */
fun tickerFlow(periodMillis: Long, initialDelay: Long = 0L) = flow {
    delay(initialDelay)
    var current = 0
    // The loop never ends on its own; it stops only when the collecting coroutine is cancelled.
    while (true) {
        // With periodMillis 1000 and no initial delay, 0 is emitted at once, 1 a second later, and
        // so on.
        emit(current++)
        delay(periodMillis)
    }
}
