/*
 * Fetches the gray config for this install's UUID from SaUtils and saves its uuid map under the
 * Install scope, keyed by that UUID. GrayConfigManager.hasGetInstallGrayConfig gates it, so after
 * one success every later invocation returns at once; unlike the account fetch, no privacy check
 * runs first.
 */
package com.dorbetia.gray.config

import com.dorbetia.comm.safeApiCall
import com.dorbetia.comm.toZpResult
import com.dorbetia.gray.config.api.SysGrayConfigResult
import com.dorbetia.library.log.L
import com.dorbetia.teledata.SaUtils
import kotlinx.coroutines.CoroutineScope

internal class FetchInstallGrayConfig(
    private val uid: String,
    private val isAgreePrivacy: Boolean
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // app install 后只 get 一次
        if (GrayConfigManager.hasGetInstallGrayConfig) return
        // The same UUID goes to the API and serves as the storage key below.
        val uuid: String = SaUtils.getInstallUuid()
        safeApiCall {
            GrayConfigManager.api.sysGrayConfig(uuid, true).toZpResult()
        }.onSuccess { data: SysGrayConfigResult ->
            val grayMap = data.grayMap
            L.i("GrayConfigManager", "getGrayConfig, uid: $uid, grayMap: $grayMap")
            // uuid 下发的灰度
            GrayConfigManager.store.saveConfig(uuid, GrayProperty.Scope.Install, data.uuidGrayMap)
            // Set only inside onSuccess: on failure nothing is stored and the next invocation
            // requests again.
            GrayConfigManager.hasGetInstallGrayConfig = true
            L.d(
                "GrayConfigManager",
                "getGrayConfig: sysGrayConfig(uuid = installUuid) onSuccess. isAgreePrivacy=$isAgreePrivacy"
            )
        }
    }
}
