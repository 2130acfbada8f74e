/*
 * Maps ZpServerResult values, turns failed ones into ZpServerException, and drives a ZpLiveData's
 * loading, value and error channels from coroutines started through a ZpViewModel. The mapping
 * functions copy result, message, toast, extra and requestId unchanged and replace only data. Both
 * launch helpers set loadingLiveData to true, run the block, post a value or an error, and reset
 * loading in finally.
 */
package com.dorbetia.common.network.ext

import androidx.lifecycle.viewModelScope
import com.dorbetia.android.lifecycle.ZpLiveData
import com.dorbetia.android.lifecycle.ZpViewModel
import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.ZpServerException
import com.dorbetia.comm.ZpServerResult
import com.dorbetia.comm.errorCode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

/**
 * map data
 */
inline fun <T, R> ZpServerResult<T>.mapOnSuccess(
    block: (T) -> R,
): ZpServerResult<R> {
    // Block runs only for non-null data, so a successful result with null data maps to null data
    // and isSuccess stays as it was.
    return data?.let {
        ZpServerResult(result, message, toast, block(it), extra, requestId)
    } ?: ZpServerResult(result, message, toast, null, extra, requestId)
}

/**
 * map data
 * 即data可为null,isSuccess为true
 */
inline fun <T, R> ZpServerResult<T>.mapOnSuccessAllowNull(
    block: (T?) -> R,
): ZpServerResult<R> {
    // Unlike mapOnSuccess, block runs for every successful result, including null data, and is
    // skipped on failure.
    return if (isSuccess) {
        ZpServerResult(result, message, toast, block(data), extra, requestId)
    } else {
        ZpServerResult(result, message, toast, null, extra, requestId)
    }
}

inline fun <T> ZpServerResult<T>.onServerException(block: ((ZpServerException) -> Unit)): ZpServerResult<T> {
    // This is null on success, so block runs only for failed results.
    val e = toZpServerException()
    e?.let(block)
    return this
}

fun <T> ZpServerResult<T>.toZpServerException(): ZpServerException? {
    return if (isSuccess) {
        null
    } else {
        // Null message or toast become empty strings.
        ZpServerException(
            result,
            message ?: "",
            toast ?: "",
            extra,
            requestId
        )
    }
}

fun <T> ZpResult<T>.toZpServerResult(): ZpServerResult<T> {
    // Success gets result code 0 and no message; Error keeps the exception message; any other case
    // carries only errorCode().
    return when (this) {
        is ZpResult.Success -> ZpServerResult(0, null, null, data)
        is ZpResult.Error -> ZpServerResult(errorCode(), exception.message)
        else -> ZpServerResult(errorCode())
    }
}

fun <T> ZpLiveData<T>.isLoading(): Boolean = loadingLiveData.value == true

/**
 * 启动一个带ZpServerResult的liveData
 */
fun <T> ZpLiveData<T>.postWithLoadingResult(
    viewModel: ZpViewModel,
    block: suspend () -> ZpServerResult<T>
) {
    viewModel.launchUI(errorLiveData) {
        loadingLiveData.value = true
        try {
            val result = block()
            if (result.isSuccess) {
                val data = result.data
                // A successful result without data is reported as an error with code Int.MIN_VALUE
                // and empty message and toast.
                if (data == null) {
                    errorLiveData.postValue(
                        ZpServerException(
                            Int.MIN_VALUE,
                            "",
                            "",
                            result.extra,
                            result.requestId
                        )
                    )
                } else {
                    postValue(data)
                }
            } else {
                errorLiveData.postValue(
                    ZpServerException(
                        result.result,
                        result.message ?: "",
                        result.toast ?: "",
                        result.extra,
                        result.requestId
                    )
                )
            }
        } finally {
            // In finally, so loading is cleared even when block throws.
            loadingLiveData.value = false
        }

    }
}

fun <T> ZpLiveData<T>.launchWithLoading(
    viewModel: ZpViewModel,
    context: CoroutineContext = Dispatchers.IO,
    block: suspend CoroutineScope.() -> Unit
) {
    // Runs on Main so loadingLiveData.value can be set directly, while block runs in context,
    // which is IO by default.
    viewModel.viewModelScope.launch(Dispatchers.Main) {
        loadingLiveData.value = true
        try {
            withContext(context, block)
        } catch (e: Throwable) {
            e.printStackTrace()
            // The error is posted rather than rethrown, so the coroutine ends normally.
            errorLiveData.postValue(e)
        } finally {
            loadingLiveData.value = false
        }
    }
}
