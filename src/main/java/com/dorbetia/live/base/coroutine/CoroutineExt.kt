/*
 * These helpers run a suspend block through AbsViewModel.launchUI, handing it the target's
 * errorLiveData, and publish the result with postValue.
 */
package com.dorbetia.live.base.coroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

fun <T> BaseLiveData<T>.post(viewModel: AbsViewModel, block: suspend ()->T) {
    viewModel.launchUI(errorLiveData) {
        postValue(block())
    }
}

@Deprecated("尽量使用`ZpLiveData`")
fun <T> BaseLiveData<T>.postWithLoadingResult(viewModel: AbsViewModel, block: suspend ()->T) {
    viewModel.launchUI(errorLiveData) {
        loadingLiveData.value = true
        // The finally block clears loading even when block throws.
        try {
            withContext(Dispatchers.IO) {
                postValue(block())
            }
        } finally {
            loadingLiveData.value = false
        }
    }
}

/**
 * Function form of [BaseLiveData.postWithLoadingResult], as callers write it:
 * `postWithLoadingResult(liveData, this) { ... }`.
 */
@Deprecated("尽量使用`ZpLiveData`")
@JvmName("postWithLoadingResultOf")
fun <T> postWithLoadingResult(liveData: BaseLiveData<T>, viewModel: AbsViewModel, block: suspend () -> T) {
    // The JvmName keeps this function from clashing on the JVM with the extension above, which
    // compiles to the same parameters.
    liveData.postWithLoadingResult(viewModel, block)
}
