package com.dorbetia.rtc.impl.state

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * A flow that outlives the engine it comes from: collectors subscribe to [sharedFlow] once, and
 * [changeFlow] forwards the values of the current engine's flow into it. Like the engines' flows,
 * it has no replay, so values emitted while nobody collects are dropped.
 */
class RtcSharedFlow<T>(private val scope: CoroutineScope) {

    private val _sharedFlow = MutableSharedFlow<T>()
    val sharedFlow: SharedFlow<T> = _sharedFlow.asSharedFlow()

    private var forwardJob: Job? = null

    /**
     * Stops forwarding the previous source and forwards [flow] from now on.
     */
    @Synchronized
    fun changeFlow(flow: SharedFlow<T>) {
        forwardJob?.cancel()
        forwardJob = scope.launch {
            flow.collect { _sharedFlow.emit(it) }
        }
    }

    /**
     * Stops forwarding; the flow keeps its collectors but gets no more values.
     */
    @Synchronized
    fun destroy() {
        forwardJob?.cancel()
        forwardJob = null
    }
}
