/*
 * Follows the uid stream, stores each uid on GrayConfigManager, and calls onLogin or onLogout only
 * when login state, judged by whether the uid is empty, changes.
 */
package com.dorbetia.gray.config

import com.dorbetia.library.log.L
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

internal class GrayConfigManagerInitClosure(
    private val uidFlow: Flow<String>,
    private val manager: GrayConfigManager
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A uid whose handler is still suspended is cancelled when a newer uid arrives.
        uidFlow.collectLatest {
            GrayConfigManager.uid = it
            L.d("GrayConfigManager", "uidFlow.collectLatest: uid=${it}")
            // Switching between two non-empty uids updates uid without firing onLogin again.
            if (it.isNotEmpty() && GrayConfigManager.isLogin != true) {
                GrayConfigManager.isLogin = true
                GrayConfigManager.onLogin()
            } else if (it.isEmpty() && GrayConfigManager.isLogin != false) {
                GrayConfigManager.isLogin = false
                GrayConfigManager.onLogout()
            }
        }
    }
}
