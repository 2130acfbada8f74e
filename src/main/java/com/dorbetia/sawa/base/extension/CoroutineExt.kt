/*
 * Launches coroutines that switch to a chosen dispatcher and wrap the work in optional catch and
 * finally callbacks; launchIO and launchMain fix that dispatcher to IO or Main.
 */
package com.dorbetia.sawa.base.extension

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun CoroutineScope.callbackLaunch(
    context: CoroutineDispatcher,
    catchBlock: (suspend CoroutineScope.(throwable: Throwable) -> Unit)? = null,
    finallyBlock: (suspend CoroutineScope.() -> Unit)? = null,
    block: suspend CoroutineScope.() -> Unit
): Job {
    return launch {
        // withContext moves block, catchBlock and finallyBlock onto the given dispatcher, while
        // launch itself starts on the scope's own context.
        withContext(context) {
            try {
                block()
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
                // Without a catchBlock the failure is rethrown to the Job; catching Throwable also
                // routes a CancellationException to catchBlock.
                if (catchBlock == null) throw throwable
                else catchBlock.invoke(this, throwable)
            } finally {
                // Runs after success, after a handled error and after a rethrow alike.
                finallyBlock?.invoke(this)
            }
        }
    }
}

fun CoroutineScope.launchIO(
    catchBlock: (suspend CoroutineScope.(throwable: Throwable) -> Unit)? = null,
    finallyBlock: (suspend CoroutineScope.() -> Unit)? = null,
    block: suspend CoroutineScope.() -> Unit
): Job {
    return callbackLaunch(
        context = Dispatchers.IO,
        catchBlock = catchBlock,
        finallyBlock = finallyBlock,
        block = block
    )
}

fun CoroutineScope.launchMain(
    catchBlock: (suspend CoroutineScope.(throwable: Throwable) -> Unit)? = null,
    finallyBlock: (suspend CoroutineScope.() -> Unit)? = null,
    block: suspend CoroutineScope.() -> Unit
): Job {
    return callbackLaunch(
        context = Dispatchers.Main,
        catchBlock = catchBlock,
        finallyBlock = finallyBlock,
        block = block
    )
}
