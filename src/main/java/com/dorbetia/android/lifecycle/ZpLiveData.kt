/*
 * Ties one LiveData's data to an error stream and a loading flag, and fills them from coroutine
 * requests run through a ZpViewModel. postResult and post set loading true, run the request, post
 * the outcome to the data or to errorLiveData, and clear loading in finally. applyToLiveData
 * copies a finished ZpResult and leaves loading alone. observeState wires one ListenerBuilder's
 * callbacks to these streams for a lifecycle owner. Every update uses postValue, so observers see
 * it later on the main thread.
 */
package com.dorbetia.android.lifecycle

import com.dorbetia.android.utils.Toasty
import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.ZpServerException
import com.dorbetia.comm.ZpServerResult
import com.dorbetia.comm.safeApiCall
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

/**
 * Non-sticky LiveData of a request's data, carrying the request's side channels: [errorLiveData]
 * gets the failure, [loadingLiveData] is true while the request runs.
 */
class ZpLiveData<T> : NoStickyLiveData<T>() {
    /** 异常信息 */
    val errorLiveData: MutableLiveData<Throwable> by lazy { MutableLiveData() }

    /** 是否正在加载中 */
    val loadingLiveData: MutableLiveData<Boolean> by lazy { MutableLiveData() }

    /** Listens to the data, [errorLiveData] and [loadingLiveData] through one builder. */
    fun observeState(owner: LifecycleOwner, listeners: ListenerBuilder<T>.() -> Unit) {
        val builder = ListenerBuilder<T>().apply(listeners)
        // Both the success and error paths end with completeAction, as in BaseLiveData.
        if (builder.errorAction != null || builder.completeAction != null) {
            // errorLiveData is observed only when an error or complete callback exists, so with
            // neither set, failures reach no listener here.
            errorLiveData.observe(owner) { builder.errorAction?.invoke(it); builder.completeAction?.invoke() }
        }
        // Loading is observed only if onLoading was given.
        builder.loadingAction?.let { action -> loadingLiveData.observe(owner) { action(it) } }
        // The data is always observed, so onComplete fires on each data value even without
        // onSuccess.
        observe(owner) { builder.successAction?.invoke(it); builder.completeAction?.invoke() }
    }

    /**
     * Each setter replaces the earlier callback, so calling onSuccess twice keeps only the last
     * action.
     */
    class ListenerBuilder<T> {
        internal var successAction: ((T) -> Unit)? = null
        internal var errorAction: ((Throwable) -> Unit)? = null
        internal var loadingAction: ((Boolean) -> Unit)? = null
        internal var completeAction: (() -> Unit)? = null

        fun onSuccess(action: (T) -> Unit) {
            successAction = action
        }
        fun onError(action: (Throwable) -> Unit) {
            errorAction = action
        }
        fun onLoading(action: (Boolean) -> Unit) {
            loadingAction = action
        }
        fun onComplete(action: () -> Unit) {
            completeAction = action
        }
    }
}

/**
 * 封装请求结果
 */
fun <T> ZpLiveData<T>.postResult(
    viewModel: ZpViewModel,
    toastOnError: Boolean = true,
    block: suspend () -> ZpServerResult<T?>
) {
    viewModel.launchUI {
        loadingLiveData.postValue(true)
        try {
            safeApiCall(
                call = {
                    val result = block.invoke()
                    ZpResult.Success(result)
                }
            ).onSuccess {
                // A success result with null data still counts as a failure: it posts a
                // ZpServerException with result Int.MIN_VALUE and empty message and toast, keeping
                // extra, requestId and saMessage.
                if (it.isSuccess) {
                    it.data?.let { data ->
                        postValue(data)
                    } ?: errorLiveData.postValue(
                        ZpServerException(
                            result = Int.MIN_VALUE,
                            message = "",
                            toast = "",
                            extra = it.extra,
                            requestId = it.requestId,
                            saMessage = it.saMessage
                        )
                    )
                } else {
                    val toast = it.toast
                    // The toast shows only when toastOnError is true and the server toast is
                    // non-empty; the exception is posted either way.
                    if (toastOnError && !toast.isNullOrEmpty()) {
                        Toasty.showShort(toast)
                    }
                    errorLiveData.postValue(
                        ZpServerException(
                            result = it.result,
                            message = it.message ?: "",
                            toast = toast ?: "",
                            extra = it.extra,
                            requestId = it.requestId,
                            saMessage = it.saMessage
                        )
                    )
                }
            }.onError {
                // An Error result from safeApiCall posts its throwable unchanged.
                errorLiveData.postValue(it)
            }
        } finally {
            // finally clears loading even if a step throws or the coroutine is cancelled.
            loadingLiveData.postValue(false)
        }
    }
}

/**
 * 封装请求结果
 */
fun <T> ZpLiveData<T>.post(
    viewModel: ZpViewModel,
    block: suspend () -> T
) {
    viewModel.launchUI(errorLiveData) {
        loadingLiveData.postValue(true)
        try {
            // There is no catch here: if block throws, no data is posted and finally still clears
            // loading; errorLiveData is passed to launchUI above.
            postValue(block.invoke())
        } finally {
            loadingLiveData.postValue(false)
        }
    }
}

/**
 * 把ZpResult数据同步到LiveData中
 */
fun <T> ZpResult<T>.applyToLiveData(liveData: ZpLiveData<T>){
    // Only the data or the error stream changes here; loading is never set.
    when(this){
        is ZpResult.Success ->{
            liveData.postValue(data)
        }
        is ZpResult.Error ->{
            liveData.errorLiveData.postValue(exception)
        }
    }
}
