/*
 * Holds two process-wide coroutine scopes, one on the main dispatcher and one on IO, each built
 * lazily on first use. launch and launchIO start coroutines in them. Each scope's SupervisorJob
 * keeps a failing coroutine from cancelling its siblings, and its handler logs uncaught exceptions
 * instead of letting them crash the process.
 */
package com.dorbetia.base.coroutine

import com.dorbetia.library.log.L
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * 全局Scope，无代码侵入
 */
object AppScope {
    private val applicationScope: SharedScope by lazy {
        SharedScope(Dispatchers.Main)
    }

    private val applicationIOScope: SharedScope by lazy {
        SharedScope(Dispatchers.IO)
    }

    val mainScope: CoroutineScope
        get() = applicationScope

    val ioScope: CoroutineScope
        get() = applicationIOScope

    fun launch(block: suspend CoroutineScope.() -> Unit) = applicationScope.launch(
        block = block
    )

    fun launchIO(block: suspend CoroutineScope.() -> Unit) = applicationIOScope.launch(
        block = block
    )


    /**
     * Application scope
     */
    private class SharedScope(private val context: CoroutineContext) : CoroutineScope {
        private val job: CompletableJob = SupervisorJob()
        private val exceptionHandler = CoroutineExceptionHandler { _, e ->
            L.e("SharedScope", e.message ?: "")
        }
        // The getter builds a new context on each read, but job and exceptionHandler are fields,
        // so every coroutine in a scope shares one parent job.
        override val coroutineContext: CoroutineContext
            get() = context + job + exceptionHandler
    }
}
