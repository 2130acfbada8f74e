package com.dorbetia.live.base.coroutine

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * ViewModel whose work runs in viewModelScope: launchUI on the main thread, launchIO on the IO
 * dispatcher. An exception of the block goes to the error handler given (or the errorLiveData),
 * and is logged under TAG.
 */
abstract class AbsViewModel : ViewModel() {

    open val TAG: String?
        get() = javaClass.simpleName

    fun launchUI(
        errorLiveData: MutableLiveData<Throwable>? = null,
        block: suspend CoroutineScope.() -> Unit
    ): Job = launchUI(block, { errorLiveData?.postValue(it) })

    fun launchUI(
        block: suspend CoroutineScope.() -> Unit,
        onError: suspend CoroutineScope.(Throwable) -> Unit,
        onFinally: suspend CoroutineScope.() -> Unit = { launchUiBlock() },
        handleCancellationExceptionManually: Boolean = false,
    ): Job = viewModelScope.launch {
        tryCatch(this@AbsViewModel, block, handleCancellationExceptionManually, onError, onFinally)
    }

    fun launchIO(block: suspend CoroutineScope.() -> Unit): Job = launchIO(block, {})

    fun launchIO(
        block: suspend CoroutineScope.() -> Unit,
        onError: suspend CoroutineScope.(Throwable) -> Unit,
        onFinally: suspend CoroutineScope.() -> Unit = { launchUiBlock() },
        handleCancellationExceptionManually: Boolean = false,
    ): Job = viewModelScope.launch(Dispatchers.IO) {
        tryCatch(this@AbsViewModel, block, handleCancellationExceptionManually, onError, onFinally)
    }
}
