/*
 * Fetches two privacy-setting dialog configs concurrently and hands both results to
 * PermissionConfigUtil.initConfig. The first key is fixed, and the second depends on the build
 * flavor. A request that throws yields null instead of failing the other. Any other exception is
 * logged and swallowed.
 */
package com.dorbetia.live.base.viewmodel

import com.dorbetia.base.dev.DevConstants
import com.dorbetia.library.log.L
import com.dorbetia.live.base.bean.Flavor
import com.dorbetia.live.base.config.utils.PermissionConfigUtil
import com.dorbetia.network.Network
import com.dorbetia.network.legacyApi.SysCfgApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

suspend fun CoroutineScope.loadPermissionConfig() {
    // Created lazily, on first use inside an async block.
    val api by lazy {
        Network.proxy(SysCfgApi::class.java)
    }
    try {
        // Order matters: index 0 is the zh key and index 1 is the flavor-specific key.
        val list = listOf(
            "LantarexLive_privacy_setting_dialog_zh",
            when (DevConstants.FLAVOR) {
                Flavor.Live -> "LantarexLive_privacy_setting_dialog_ug"
                Flavor.Sahna -> "LantarexLive_privacy_setting_dialog_kz"
                else -> ""
            }
        ).map { key ->
            async {
                try {
                    api.getConfig(key, 1)
                } catch (t: Exception) {
                    // A null result keeps one failed fetch from making awaitAll throw.
                    null
                }
            }
        }.awaitAll()

        // awaitAll keeps input order, so list[0] and list[1] match the keys above, and either may
        // be null.
        PermissionConfigUtil.initConfig(list[0], list[1])
    } catch (t: Exception) {
        L.e("FragmentExt") { "getPermissionConfig failed $t" }
    }
}
