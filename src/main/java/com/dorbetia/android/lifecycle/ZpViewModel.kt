/*
 * Starts coroutines in viewModelScope and sends every outcome through one handler. launchUI uses
 * the scope's default dispatcher and launchIO uses Dispatchers.IO. Both run tryCatch, which runs
 * the block, prints any error and passes it to catchBlock, then calls finallyBlock.
 */
package com.dorbetia.android.lifecycle

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

abstract class ZpViewModel : ViewModel() {

    /**
     * 在 viewModelScope 中启动协程，出现异常时发送到 errorLiveData
     */
    fun launchUI(errorLiveData: MutableLiveData<Throwable>? = null, block: suspend CoroutineScope.() -> Unit) {
        // postValue can be called from any thread, so launchIO can share this path. With a null
        // errorLiveData, errors are only printed.
        launchUI(block, { throwable -> errorLiveData?.postValue(throwable) }, {}, false)
    }

    fun launchUI(
        tryBlock: suspend CoroutineScope.() -> Unit,
        catchBlock: (Throwable) -> Unit = {},
        finallyBlock: () -> Unit = {},
        handleCancellationExceptionManually: Boolean = false,
    ) {
        viewModelScope.launch {
            tryCatch(tryBlock, catchBlock, finallyBlock, handleCancellationExceptionManually)
        }
    }

    fun launchIO(errorLiveData: MutableLiveData<Throwable>? = null, block: suspend CoroutineScope.() -> Unit) {
        launchIO(block, { throwable -> errorLiveData?.postValue(throwable) }, {}, false)
    }

    fun launchIO(
        tryBlock: suspend CoroutineScope.() -> Unit,
        catchBlock: (Throwable) -> Unit = {},
        finallyBlock: () -> Unit = {},
        handleCancellationExceptionManually: Boolean = false,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            tryCatch(tryBlock, catchBlock, finallyBlock, handleCancellationExceptionManually)
        }
    }

    /**
     * 取消异常默认继续向上抛出，除非调用方选择自行处理
     */
    private suspend fun tryCatch(
        tryBlock: suspend CoroutineScope.() -> Unit,
        catchBlock: (Throwable) -> Unit,
        finallyBlock: () -> Unit,
        handleCancellationExceptionManually: Boolean = false,
    ) {
        try {
            // coroutineScope waits for any children launched by tryBlock, so their failures also
            // reach the catch below.
            coroutineScope {
                tryBlock()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            // Cancellation is rethrown by default so the coroutine ends as cancelled. catchBlock
            // then does not run.
            if (e is CancellationException && !handleCancellationExceptionManually) {
                throw e
            } else {
                catchBlock(e)
            }
        } finally {
            // Runs after success, failure and cancellation alike.
            finallyBlock()
        }
    }

}
