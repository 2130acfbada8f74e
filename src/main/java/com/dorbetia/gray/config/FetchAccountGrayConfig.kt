/*
 * Runs as a suspend callable that fetches the gray config and returns early once GrayConfigManager
 * already has it. On success it stores the device-scoped map under an empty key and, when a uid is
 * given, the account-scoped map under that uid, then sets the shared flag.
 */
package com.dorbetia.gray.config

import com.dorbetia.base.universal.UniversalHook
import com.dorbetia.comm.safeApiCall
import com.dorbetia.comm.toZpResult
import com.dorbetia.gray.config.api.SysGrayConfigResult
import com.dorbetia.library.log.L
import kotlinx.coroutines.CoroutineScope

internal class FetchAccountGrayConfig(
    private val uid: String,
    private val isAgreePrivacy: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (GrayConfigManager.hasGetGrayConfig) return
        // The privacy check reads UniversalHook at call time; the isAgreePrivacy constructor value
        // only appears in the log.
        if (!UniversalHook.isAgreePrivacy()) return
        safeApiCall {
            GrayConfigManager.api.sysGrayConfig(isExtraUuid = true).toZpResult()
        }.onSuccess { data: SysGrayConfigResult ->
            val grayMap = data.grayMap
            L.i("GrayConfigManager", "getGrayConfig, uid: $uid, grayMap: $grayMap")
            // uuid 下发的灰度
            GrayConfigManager.store.saveConfig("", GrayProperty.Scope.DeviceId, data.uuidGrayMap)
            // With an empty uid only the device map is saved, yet the flag below is still set.
            if (uid.isNotEmpty()) {
                GrayConfigManager.store.saveConfig(uid, GrayProperty.Scope.Account, grayMap)
            }
            // Set only on success, so a failed request leaves the next invocation free to retry.
            GrayConfigManager.hasGetGrayConfig = true
        }
        L.d("GrayConfigManager", "getGrayConfig: sysGrayConfig, uid=${uid}, onSuccess. isAgreePrivacy=$isAgreePrivacy")
    }
}
