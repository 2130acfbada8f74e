/*
 * Runs a call and turns any exception into ZpResult.Error, except coroutine cancellation.
 */
package com.dorbetia.comm

import kotlinx.coroutines.CancellationException
import java.io.IOException

suspend fun <T> safeApiCall(
    errorMessage: String = "",
    call: suspend () -> ZpResult<T>
): ZpResult<T> {
    return try {
        call()
    } catch (e: CancellationException) {
        // Rethrown so cancellation still reaches the caller.
        throw e
    } catch (e: Exception) {
        if (errorMessage.isNotEmpty()) {
            ZpResult.Error(IOException("$errorMessage \n ${e.message}", e))
        } else {
            ZpResult.Error(e)
        }
    }
}
