/*
 * Runs tryBlock, logs any Exception under the model's TAG and passes it to catchBlock, and always
 * runs finallyBlock afterwards.
 */
package com.dorbetia.live.base.coroutine

import com.dorbetia.library.log.L
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.tryCatch(
    model: AbsViewModel,
    tryBlock: suspend CoroutineScope.() -> Unit,
    handleCancellationExceptionManually: Boolean,
    catchBlock: suspend CoroutineScope.(Throwable) -> Unit,
    finallyBlock: suspend CoroutineScope.() -> Unit,
) {
    try {
        tryBlock()
    } catch (e: Exception) {
        L.e(model.TAG ?: "AbsViewModel") { "try catch exception: ${e.message}" }
        // A cancellation is rethrown without calling catchBlock unless the caller asks to handle
        // it.
        if(e is CancellationException && !handleCancellationExceptionManually) throw e
        catchBlock(e)
    } finally {
        finallyBlock()
    }
}
