/*
 * Fetches gray (A/B) configuration from the network for three scopes (install, device and
 * account), saves it in GrayConfigStore, and passes store changes on to AbTestProperties and a
 * callback supplied by the caller. init collects a uid flow, and each new uid starts
 * getGrayConfig, as do agreePrivacyPolicy and debugGetGrayConfig. getGrayConfig runs two requests
 * at the same time on the IO scope: one for the install scope, and one for the device and account
 * scopes that runs only after privacy agreement. Success flags stop later triggers from fetching
 * again, and clear resets both flags and empties the store.
 */
package com.dorbetia.gray.config

import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.universal.UniversalHook
import com.dorbetia.comm.safeApiCall
import com.dorbetia.comm.toZpResult
import com.dorbetia.gray.config.api.GrayConfigApi
import com.dorbetia.library.log.L
import com.dorbetia.network.Network
import com.dorbetia.sawa.base.extension.launchIO
import com.dorbetia.teledata.SaUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

object GrayConfigManager : GrayConfigStore.Listener {
    private const val TAG = "GrayConfigManager"

    private val scope: CoroutineScope get() = AppScope.ioScope

    private val isInit: AtomicBoolean = AtomicBoolean(false)
    private var configUpdateCallback: (() -> Unit)? = null
    /**
     * The store gets this object as its listener, so saving or clearing config can call back into
     * onChanged.
     */
    internal val store: GrayConfigStore = GrayConfigStore(this)
    internal val api by lazy {
        Network.proxy(GrayConfigApi::class.java)
    }
    internal var uid = ""
    internal var isLogin: Boolean? = null

    /**
     * Each flag is set only inside an onSuccess block, so a failed or skipped request leaves it
     * false and the next trigger tries again.
     */
    internal var hasGetGrayConfig = false
    internal var hasGetInstallGrayConfig = false

    /**
     * 填入要收集的登陆状态Flow, 随后便会初始化GrayConfigManager
     * @param [updateCallback] 配置更新回调
     */
    fun init(uidFlow: Flow<String>, updateCallback: () -> Unit) {
        // Only the first init call takes effect; later calls drop their flow and callback.
        if (!isInit.compareAndSet(false, true)) return
        L.i(TAG) { "init" }
        configUpdateCallback = updateCallback
        scope.launch {
            uidFlow.collect { newUid ->
                if (newUid == uid && isLogin != null) return@collect
                uid = newUid
                hasGetGrayConfig = false
                val login = newUid.isNotEmpty()
                isLogin = login
                // Both branches end up in getGrayConfig and differ only in their log line.
                if (login) onLogin() else onLogout()
            }
        }
    }

    //同意隐私权益说明, 开始请求安装灰度配置和设备灰度配置
    fun agreePrivacyPolicy(): Job = scope.launch {
        getGrayConfig()
    }

    internal fun onLogin() {
        L.i(TAG) { "onLogin" }
        getGrayConfig()
    }

    internal fun onLogout() {
        L.i(TAG) { "onLogout" }
        getGrayConfig()
    }

    private fun getGrayConfig(uid: String = this.uid) {
        // Returns early only when both scopes have already been fetched successfully.
        if (hasGetGrayConfig && hasGetInstallGrayConfig) return
        scope.launchIO {
            val isAgreePrivacy = UniversalHook.isAgreePrivacy()
            //获取本次安装的配置
            val deferInstallUuid = async {
                if (hasGetInstallGrayConfig) return@async
                val installId = SaUtils.getInstallUuid.invoke()
                safeApiCall { api.sysGrayConfig(installId, true).toZpResult() }.onSuccess {
                    val map = it.grayMap
                    L.i(TAG) { "getGrayConfig, uid: $uid, grayMap: $map" }
                    store.saveConfig(installId, GrayProperty.Scope.Install, it.uuidGrayMap)
                    hasGetInstallGrayConfig = true
                    L.d(
                        TAG,
                        "getGrayConfig: sysGrayConfig(uuid = installUuid) onSuccess. isAgreePrivacy=$isAgreePrivacy"
                    )
                }
            }
            //隐私权益同意后才获取设备灰度配置和账号灰度配置
            val defer1 = async {
                if (hasGetGrayConfig) return@async
                if (!UniversalHook.isAgreePrivacy()) return@async
                safeApiCall { api.sysGrayConfig(null, true).toZpResult() }.onSuccess {
                    val map = it.grayMap
                    L.i(TAG) { "getGrayConfig, uid: $uid, grayMap: $map" }
                    // The device config is keyed by an empty id, matching the DeviceId branch of
                    // getScopeConfig; the account config is saved only for a non-empty uid.
                    store.saveConfig("", GrayProperty.Scope.DeviceId, it.uuidGrayMap)
                    if (uid.isNotEmpty()) {
                        store.saveConfig(uid, GrayProperty.Scope.Account, map)
                    }
                    hasGetGrayConfig = true
                }
                L.d(
                    TAG,
                    "getGrayConfig: sysGrayConfig, uid=$uid, onSuccess. isAgreePrivacy=$isAgreePrivacy"
                )
            }
            deferInstallUuid.await()
            defer1.await()
        }
    }

    fun getScopeConfig(name: String, grayScope: GrayProperty.Scope): GrayConfig? {
        // For example, an Account lookup uses the current uid, so config saved for an earlier uid
        // is not found; a name missing from the map returns null.
        val id = when (grayScope) {
            GrayProperty.Scope.Install -> SaUtils.getInstallUuid.invoke()
            GrayProperty.Scope.Account -> uid
            GrayProperty.Scope.DeviceId -> ""
        }
        val value = store.getConfig(id, grayScope)
        return value[name]
    }

    private fun report(configs: Map<String, GrayConfig>) {
        SaUtils.track("app_ab_version", configs.mapValues { it.value.value })
    }

    fun isATest(name: String): Boolean {
        // A name that is not in GrayProperty.allScopeSet gives false.
        return GrayProperty.allScopeSet.find { it.name == name }?.isATest() ?: false
    }

    fun debugGetGrayConfig() {
        if (DevConstants.DEBUG) {
            getGrayConfig()
        }
    }

    /**
     * 清除灰度配置
     */
    fun clear() {
        hasGetGrayConfig = false
        hasGetInstallGrayConfig = false
        store.clear()
    }

    /**
     * AbTestProperties is refreshed before the callback runs; the callback stays null until init
     * is called.
     */
    override fun onChanged(grayScope: GrayProperty.Scope) {
        AbTestProperties.updateProperties(grayScope)
        configUpdateCallback?.invoke()
    }
}
