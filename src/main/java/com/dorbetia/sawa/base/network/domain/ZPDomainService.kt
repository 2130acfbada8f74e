/*
 * Keeps a scored set of candidate API hosts and picks which one requests should use. preInit loads
 * a config from the MMKV cache or the built-in JSON, and init, guarded by isInit, stores the
 * OkHttp client, a main-host provider and a loss-report callback. It then starts a ping loop, a
 * repeating speed test and Firebase Remote Config listeners. Configs from every source go through
 * convert and handleDomainConfigUpdated into the shared domainGroup.comm. Callers report outcomes
 * through trackHost and read a host through queryHost, which resets scores and tries again when no
 * host has a positive score.
 */
package com.dorbetia.sawa.base.network.domain

import android.net.Uri
import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.universal.UniversalDebugApiEvent
import com.dorbetia.base.universal.UniversalHook
import com.dorbetia.library.log.L
import com.dorbetia.sawa.base.extension.launchIO
import com.dorbetia.sawa.base.firebase.FirebaseRemoteConfigManager
import com.dorbetia.sawa.base.json.KtJson
import com.dorbetia.sawa.base.network.JpgDomainConfig
import com.dorbetia.sawa.base.network.ZPDomainConfig
import com.dorbetia.sawa.base.network.domain.entity.DomainConfig
import com.dorbetia.sawa.base.network.domain.entity.DomainData
import com.dorbetia.sawa.base.network.domain.entity.DomainImageUrlConfig
import com.dorbetia.sawa.base.network.domain.entity.DomainWeightData
import com.dorbetia.sawa.base.network.domain.entity.RawData
import com.dorbetia.sawa.base.network.domain.util.DomainVerifyUseCase
import com.google.firebase.remoteconfig.Firebase
import com.google.firebase.remoteconfig.ConfigUpdate
import com.google.firebase.remoteconfig.ConfigUpdateListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException
import com.google.firebase.remoteconfig.remoteConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import okhttp3.OkHttpClient
import java.util.concurrent.atomic.AtomicBoolean

object ZPDomainService {
    private const val KEY_REMOTE_CONFIG = "hosts"
    /**
     * Remote Config key read by fetchDomainConfig, passed through
     * FirebaseRemoteConfigManager.fixKeyName before the lookup.
     */
    private const val KEY_HOSTS_CONFIG_URLS = "hosts_config_urls"

    private const val TAG = "ZPDomainService"
    private val domainVerifyUseCase by lazy { DomainVerifyUseCase() }
    /**
     * Created on first access. Until init sets mainHostBlock, the main-host callback returns an
     * empty list.
     */
    internal val domainGroup by lazy {
        DomainGroup(comm = DomainData(isPublish = isPublish(), mainHostCallback = {
            mainHostBlock?.invoke()
                ?: listOf()
        }))
    }

    private fun isPublish() = DevConstants.PUBLISH

    /**
     * Set only in init. Reading it earlier, directly or through jpgDomainConfig, throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var okhttpClient: OkHttpClient
    private var baseUrl: String = ""
    private var mainHostBlock: (() -> List<String>)? = null
    private var pingJob: Job? = null
    private var speedTestJob: Job? = null
    private var requestJob: Job? = null
    private var unavaliableReportUseCase: UnavaliableReportUseCase? = null
    private val isInit = AtomicBoolean(false)
    internal val scope = AppScope.ioScope
    private var versionCode: Int = 0

    /**
     * Runs before init, so unavaliableReportUseCase is still null and handleDomainConfigUpdated
     * skips its onConfigUpdated call.
     */
    fun preInit(isDevServer: Boolean) {
        ZPDomainConfig.init(isDevServer)
        parseLocalConfig()
    }

    fun init(
        baseUrl: String,
        client: OkHttpClient = UniversalHook.getQiniuClient.invoke(),
        versionCode: Int,
        reportLoseUri: (JSONObject) -> Uri?,
        mainHostBlock: () -> List<String>
    ) {
        // A second call returns at once until release clears the flag, so jobs and listeners are
        // not registered twice.
        if (!isInit.compareAndSet(false, true)) return

        this.versionCode = versionCode
        this.baseUrl = baseUrl

        this.okhttpClient = client
        domainGroup.comm.okHttpClient = client
        this.mainHostBlock = mainHostBlock

        initRemoteConfig()

        startPingMainTask()
        val scope = scope
        scope.autoSpeedTest()

        val host = baseUrl.removePrefix("https://").removePrefix("http://")
        unavaliableReportUseCase = UnavaliableReportUseCase(
            scope = scope,
            baseDomain = host,
            domainGroup = domainGroup,
            okhttpClient = client,
            reportLoseUri = reportLoseUri
        )

        // In debug builds only, the base URL is sent as a debug API event.
        if (DevConstants.DEBUG) {
            JSONObject()
                .apply {
                    put("baseUrl", baseUrl)
                }
                .let { UniversalHook.postCommonDebugApiEvent(UniversalDebugApiEvent("ZPDomainService/init", it.toString())) }
        }
    }

    private fun initRemoteConfig() {
        // When a Remote Config fetch completes, the host config is reapplied and a domain-config
        // request is started.
        FirebaseRemoteConfigManager.addOnCompleteListener {
            updateHostConfigByRemote()
            requestDomainConfig()
        }
        // Live updates only reapply the host config. No new domain-config request is made.
        FirebaseRemoteConfigManager.addOnConfigUpdateListener(object : ConfigUpdateListener {
            override fun onUpdate(configUpdate: ConfigUpdate) {
                updateHostConfigByRemote()
            }

            override fun onError(error: FirebaseRemoteConfigException) {
                // 更新失败时沿用当前配置
            }
        })
    }

    internal fun updateHostConfigByRemote() {
        scope?.launch(Dispatchers.IO) {
            updateHostConfigByRemoteTask()
        }
    }

    private fun parseLocalConfig() {
        val config = DomainCache.mmkv.getString("zpDomainService#config_comm").orEmpty().convert(false, "")
        val fallback = localConfigJson.convert(false, "")
        val source: String
        // The cached config wins when its version is at least the built-in one's; a null built-in
        // config counts as version 0. For example, cache 5 against built-in 3 picks "cache", cache
        // 2 against built-in 3 picks "local", and a missing cache always picks "local".
        val domainConfig = if (config != null && config.version >= (fallback?.version ?: 0)) {
            source = "cache"
            config
        } else {
            source = "local"
            fallback
        }
        handleDomainConfigUpdated(domainGroup.comm, source, domainConfig)
    }

    internal fun handleDomainConfigUpdated(
        domainData: DomainData,
        source: String,
        domainConfig: DomainConfig?
    ) {
        // A non-empty result from the data object is handed to UniversalHook. The report use case
        // is then told about the new config.
        domainData.handleDomainConfigUpdated(source, domainConfig)
            ?.takeIf { it.isNotEmpty() }
            ?.let { UniversalHook.handleDomainConfigUpdated(it) }

        unavaliableReportUseCase?.onConfigUpdated()
    }

    private fun startPingMainTask() {
        pingJob?.cancel()
        pingJob = AppScope.mainScope.launch {
            pingMainLoop()
        }
    }

    private fun CoroutineScope.autoSpeedTest() {
        speedTestJob?.cancel()
        speedTestJob = launchIO {
            // This never ends on its own; it stops when release() cancels it or the scope is
            // cancelled. Each round waits 180000 ms.
            repeat(Int.MAX_VALUE) {
                domainGroup.domainSpeedTest(source = "auto")
                // 每 3 分钟测速一次
                delay(3 * 60 * 1000L)
            }
        }
    }

    fun release() {
        // Only the three jobs are cancelled here. Clearing isInit lets init run again.
        if (!isInit.compareAndSet(true, false)) return

        pingJob?.cancel()
        pingJob = null
        speedTestJob?.cancel()
        speedTestJob = null
        requestJob?.cancel()
        requestJob = null
    }

    fun trackHost(host: String, success: Boolean) {
        // The outcome is recorded in the shared data, and only a success also goes to the report
        // use case.
        domainGroup.comm.trackHost(host, if (success) {
            DomainWeightData.DomainResult.SUCCESS
        } else {
            DomainWeightData.DomainResult.FAIL
        })
        if (success) {
            unavaliableReportUseCase?.onHostSuccess(host)
        }
    }

    private fun queryHostInner(host: String): List<String>? {
        val domainData = domainGroup.comm
        val uniqueData = domainData.queryHost(host)
        if (uniqueData.isNotEmpty()) {
            // 最新怎么评分筛选从 domainData 里面取
            val first = uniqueData.first()
            // The top entry is returned only if its score is above zero. A score of 0 yields null,
            // which makes queryHost reset the scores.
            if (first.queryScore() > 0) {
                return listOf(first.domain)
            }
        }
        return null
    }

    fun queryHost(host: String): List<String>? {
        // On a miss, queryHost checks whether to report the host as unavailable, resets its scores
        // and asks once more. That second result, possibly null, is returned.
        return queryHostInner(host) ?: let {
            unavaliableReportUseCase?.checkReportUserUnavailable(host)
            domainGroup.resetScore(host)
            queryHostInner(host)
        }
    }

    /** [convert] called as `ZPDomainService.convert(json, verify, sign)`. */
    @JvmName("convertJson")
    internal fun convert(json: String, verify: Boolean, sign: String): DomainConfig? = json.convert(verify, sign)

    internal fun String.convert(verify: Boolean, sign: String): DomainConfig? {
        // Blank input gives null. Without verify, any decodable config is accepted.
        if (isBlank()) return null

        val domainConfig = takeIf { it.isNotEmpty() }?.let { KtJson.decodeFromString<DomainConfig?>(it) }
        if (domainConfig == null) return null
        if (!verify) return domainConfig

        // The signature is checked against the raw JSON string rather than the decoded object. A
        // failed check discards the whole config.
        val isVerify = domainVerifyUseCase.verify(this, sign)
        return domainConfig.takeIf { isVerify }
    }

    internal fun pingIfNotMain() {
        domainGroup.comm.pingIfNotMain()
    }

    private fun requestDomainConfig() {
        requestJob = scope?.launch(Dispatchers.IO) {
            this.requestDomainConfig()
        }
    }

    fun fetchDomainConfig() {

        // This reads whatever Remote Config currently holds, which may be empty or the default.
        val remoteConfigJsonString = Firebase.remoteConfig.getString(FirebaseRemoteConfigManager.fixKeyName(KEY_HOSTS_CONFIG_URLS))

        val urls = arrayListOf<String>()
        if (remoteConfigJsonString.isNotBlank()) {
            val imageUrlConfig = KtJson.decodeFromString<DomainImageUrlConfig?>(remoteConfigJsonString)
            imageUrlConfig
                ?.urls
                ?.filter { it.isNotBlank() }
                ?.let { urls.addAll(it) }
        }

        // empty
        if (urls.isEmpty()) {
            // Default URLs are used when the key is blank, cannot be decoded, or lists only blank
            // entries.
            urls.addAll(jpgDomainConfig.getDefaultUrl(isDevHost = ZPDomainConfig.isDevHost(), baseUrl = baseUrl))
        }

        // Each URL is fetched on its own, and every config that decodes and verifies is applied. A
        // later reply can therefore replace an earlier one.
        urls.forEach { url ->
            jpgDomainConfig.fetchDomainConfigFromJpg(url) { info, isPersonal ->
                val data = KtJson.decodeFromString<RawData?>(info) ?: return@fetchDomainConfigFromJpg
                // Configs from images always need a valid signature, taken from the sign field of
                // the same payload.
                val domainConfig = data.data.convert(true, data.sign) ?: return@fetchDomainConfigFromJpg

                if (DevConstants.DEBUG) {
                    // JSONObject(data.data) throws if the payload is not a JSON object; this catch
                    // keeps the config update below running.
                    try {
                        JSONObject()
                            .apply {
                                put("data", JSONObject(data.data))
                                put("sign", data.sign)
                                put("url", url)
                            }
                            .let {
                                UniversalHook.postCommonDebugApiEvent(UniversalDebugApiEvent("domainJpg", it.toString()))
                            }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
                L.d(TAG, "fetchDomainConfigFromJpg: url=${url}")
                L.d(TAG, "fetchDomainConfigFromJpg: info=${info}, isPersonal=${isPersonal}")
                // The URL serves as the source label, which tells the configs loaded from each
                // image apart.
                handleDomainConfigUpdated(domainGroup.comm, url, domainConfig)
            }
        }
    }

    fun getAllBackupDomains(): List<String> {
        return domainGroup.comm.allDomains.map { it.value.let { it.domain } }
    }

    fun findCertForDomain(domain: String?): String? {
        if (domain.isNullOrEmpty()) return null

        // The cert comes from the domainExtra entry keyed by the exact domain string. If there is
        // no config, entry or cert, the result is null.
        return domainGroup.comm.config?.domainExtra?.get(domain)?.cert
    }

    fun getDomainConfig(): String {
        val config = domainGroup.comm.config ?: return ""
        // An empty string is returned when no config is loaded or encoding gives null.
        return KtJson.encodeToString(config) ?: ""
    }

    fun canReplace(host: String?): Boolean {
        if (host.isNullOrEmpty()) return false

        // Null or empty hosts are refused here; any other host is left to domainGroup to decide.
        return domainGroup.canReplace(host)
    }

    /**
     * Created on first use with okhttpClient, so fetchDomainConfig must run after init.
     */
    private val jpgDomainConfig by lazy { JpgDomainConfig(okhttpClient) }
    /**
     * Built-in fallback that parseLocalConfig uses when the cache is missing or holds a lower
     * version.
     */
    private const val localConfigJson = "{}"
}
