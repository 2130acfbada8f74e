package com.dorbetia.comm

import com.dorbetia.android.lifecycle.ZpLiveData
import com.dorbetia.live.base.utils.http.IServerException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

suspend fun <T> safeApiCallServer(
    errorMessage: String = "",
    call: suspend () -> ZpServerResult<T>
): ZpServerResult<T> {
    return try {
        call()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        val code = when (e) {
            is IServerException -> {
                e.code
            }
            is ZpServerException -> {
                e.result
            }
            else -> {
                // 999 marks a failure that carries no server code.
                999
            }
        }
        // Apart from cancellation, no exception escapes: every failure becomes a result with a code and message.
        if (errorMessage.isNotEmpty()) {
            ZpServerResult(code, "$errorMessage \n ${e.message}")
        } else {
            ZpServerResult(code, e.message ?: "")
        }
    }
}

suspend fun <T> safeApiCallLoading(
    liveData: ZpLiveData<out Any>,
    call: suspend () -> ZpResult<T>
): ZpResult<T> {
    // Loading is set on the main thread before the call. It is cleared after the call whether it
    // succeeded, failed or was cancelled.
    withContext(Dispatchers.Main) {
        liveData.loadingLiveData.value = true
    }
    return try {
        withContext(Dispatchers.IO) {
            safeApiCall {
                call()
            }
        }
    } finally {
        withContext(NonCancellable + Dispatchers.Main) {
            liveData.loadingLiveData.value = false
        }
    }
}

/**
 * The receiver form of [safeApiCallLoading]: the receiver's loading flag is set around the call.
 */
@JvmName("safeApiCallLoadingOn")
suspend fun <T> ZpLiveData<out Any>.safeApiCallLoading(call: suspend () -> ZpResult<T>): ZpResult<T> =
    safeApiCallLoading(this, call)
