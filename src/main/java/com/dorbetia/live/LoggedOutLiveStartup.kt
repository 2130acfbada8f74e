/*
 * A suspend block, run in a coroutine scope, that can start the live startup flow through the deep
 * link's startup view model.
 */
package com.dorbetia.live

import com.dorbetia.sawa.account.AccountServiceWrapper
import kotlinx.coroutines.CoroutineScope

internal class LoggedOutLiveStartup internal constructor(
    private val fromClipboard: Boolean,
    private val deepLink: LiveDeepLink
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Skipped when an account is logged in or when the link came from the clipboard.
        if (!AccountServiceWrapper.get().isLogin() && !fromClipboard) {
            deepLink.startupViewModel.liveStartup()
        }
    }
}
