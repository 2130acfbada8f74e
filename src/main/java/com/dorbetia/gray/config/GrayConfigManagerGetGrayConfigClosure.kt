/*
 * Reads the privacy-consent flag once, fetches install-level and account-level gray config
 * concurrently in the given scope, and returns only after both finish.
 */
package com.dorbetia.gray.config

import com.dorbetia.base.universal.UniversalHook
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

internal class GrayConfigManagerGetGrayConfigClosure(
    private val uid: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val isAgree = UniversalHook.isAgreePrivacy()
        val installJob = scope.async(block = FetchInstallGrayConfig(uid, isAgree))
        val accountJob = scope.async(block = FetchAccountGrayConfig(uid, isAgree))
        // Awaiting both jobs also rethrows an exception from either fetch.
        installJob.await()
        accountJob.await()
    }
}
