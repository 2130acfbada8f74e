/*
 * Keeps the current domain config and a weight record per host, and guards them with a read-write
 * lock. handleDomainConfigUpdated merges an incoming config, rebuilds mainHostMap and allDomains
 * from it using scores stored in sp, saves the config to DomainCache and starts a speed test. The
 * speed test pings every known host on the IO scope and feeds each outcome into trackHost, which
 * records it and saves the new score. queryHost then returns a main key's candidate hosts, best
 * score first. Speed tests and HEAD pings do no network work until okHttpClient has been set.
 */
package com.dorbetia.sawa.base.network.domain.entity

import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.comm.ZpResult
import com.dorbetia.kvcache.KVCache
import com.dorbetia.library.log.L
import com.dorbetia.sawa.base.exception.getStackTraceString
import com.dorbetia.sawa.base.json.KtJson
import com.dorbetia.sawa.base.network.domain.DomainCache
import com.dorbetia.sawa.base.network.domain.ZPDomainService
import com.dorbetia.sawa.base.network.ping.SpeedTestUseCase
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.withLock
import kotlin.math.max
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.internal.toImmutableMap

/**
 * 域名数据
 */
class DomainData(
    private val isPersonal: Boolean = false,
    private val isPublish: Boolean,
    private val mainHostCallback: () -> List<String>
) {
    /**
     * 新配置
     */
    var config: DomainConfig? = null
        private set

    /**
     * When this is null, domainSpeedTest clears its running flag and stops, and headPingTest
     * returns false.
     */
    var okHttpClient: OkHttpClient? = null

    /**
     * config, mainHostMap and allDomains are only cleared and refilled under the write lock;
     * lookups take the read lock.
     */
    private val lock = ReentrantReadWriteLock()

    private val speedTestUseCase: SpeedTestUseCase = SpeedTestUseCase()

    /**
     * 原始域名: 是否强制,
     */
    internal val mainHostMap = mutableMapOf<String, Boolean>()

    /**
     * 保存所有带分数的域名, 主域名, 备份域名
     */
    internal val allDomains = mutableMapOf<String, DomainWeightData>()

    private val scope = AppScope.ioScope

    /**
     * Set with compareAndSet so that only one speed test runs at a time; every path in the
     * coroutine that gets past the check sets it back to false.
     */
    private var speedTesting = AtomicBoolean(false)

    /**
     * 当配置发生变化, 初始化相关数据
     */
    fun handleDomainConfigUpdated(source: String, domainConfig: DomainConfig?): Set<String>? {
        // A null config returns null and leaves all state unchanged.
        if (domainConfig == null) return null
        lock.writeLock().withLock {
            val oldConfig = config
            // A null merge result means the incoming config was older, or had the same version and
            // the same domain lists, so nothing is rebuilt.
            val newDomainConfig = mergeDomainConfig(oldConfig, domainConfig, source) ?: return null
            debugLog {
                "handleDomainConfigUpdated: [$source] ${KtJson.encodeToString(newDomainConfig)}"
            }
            config = newDomainConfig
            mainHostMap.clear()
            allDomains.clear()
            DomainCache.mmkv.put("zpDomainService#config_comm", KtJson.encodeToString(newDomainConfig).orEmpty())

            // Each backup list is shuffled after the config was saved, so the stored JSON keeps
            // the incoming order; because queryHost's sort is stable, hosts with equal scores come
            // out in this shuffled order.
            newDomainConfig.domains = newDomainConfig.domains?.mapValues { it.value.shuffled() }
            newDomainConfig.domains?.let { hostMap ->
                for ((key,value) in hostMap) {
                    val extra = newDomainConfig.domainExtra?.get(key)
                    // A main key is forced if the whole config is forced or its own extra entry
                    // is.
                    mainHostMap[key] = newDomainConfig.force || extra?.force == true
                    // The stored score has a floor of 5: a missing score (0) or a stored 2 becomes
                    // 5, and a stored 8 stays 8.
                    val keyWeight = max(sp.getInt(key, 0), 5)
                    allDomains[key] = DomainWeightData(key, key, keyWeight)
                    for (host in value) {
                        val hostWeight = max(sp.getInt(host, 0), 5)
                        // A host is recorded with the main key it was listed under; if two keys
                        // list the same host, the later key's record wins.
                        allDomains[host] = DomainWeightData(host, key, hostWeight)
                    }
                    // This runs inside the key loop, so each pass logs every record added so far,
                    // not only this key's hosts.
                    if (!isPublish) {
                        allDomains.values.sortedBy {
                            it.queryScore()
                        }.withIndex().forEach { (index, item) ->
                            debugLog {
                                "cache ping ${item.domain} score=${item.queryScore()} success $index"
                            }
                        }
                    }
                }
            }
            if (DevConstants.DEBUG) {
                scope.launch(Dispatchers.IO) {
                    reportDomainConfigUpdated(source, this@DomainData, newDomainConfig)
                }
            }

            // This only launches a coroutine, so it does not block here; the coroutine's read lock
            // waits until this write lock is released.
            domainSpeedTest("update")
            // Returns the main keys that are new to this config: old {a,b} and new {b,c} give {c}.
            return (oldConfig?.domains?.keys ?: emptySet())
                .let { set1 ->
                    (newDomainConfig.domains?.keys ?: emptySet()).toMutableSet().apply {
                        removeAll(set1)
                    }
                }
        }
    }

    /**
     * Returns a copy, so callers can iterate it without holding the lock.
     */
    fun getAllDomains(): Map<String, DomainWeightData> = lock.read {
        allDomains.toImmutableMap()
    }

    /**
     * 执行域名测速
     */
    fun domainSpeedTest(source: String) {
        // Instances not created as personal never run speed tests.
        if (!isPersonal) return
        L.d(TAG, "domainSpeedTest $source")
        scope?.launch(Dispatchers.IO) {
            if (!speedTesting.compareAndSet(false, true)) {
                debugLog("testing, break")
                return@launch
            }
            val allDomainCopy = lock.read {
                allDomains.keys.toSet()
            }
            val client = okHttpClient ?: run {
                speedTesting.set(false)
                return@launch
            }
            try {
                val domainResult = allDomainCopy.map { domain ->
                    val formatUrl = if (domain.startsWith("https://")) {
                        domain
                    } else {
                        "https://$domain"
                    }
                    // A failed ping is recorded as -1, which the steps below treat as failure.
                    domain to when (val pingResult = speedTestUseCase.exec(client, formatUrl)) {
                        is ZpResult.Error -> {
                            -1L
                        }
                        is ZpResult.Success -> {
                            pingResult.data
                        }
                    }
                }

                lock.read {
                    domainResult.filter {
                        it.second == -1L
                    }.forEach { result ->
                        debugLog("ping ${result.first} ${result.second}" + "ms failed")
                        trackHost(result.first, DomainWeightData.DomainResult.FAIL)
                    }

                    // 成功的域名按耗时倒序排列, 以排序下标打分
                    domainResult.filterNot {
                        it.second == -1L
                    }.
                    sortedByDescending {
                        it.second
                    }.withIndex().forEach { (index, result) ->
                        debugLog("ping ${result.first} ${result.second}" + "ms success " + index)
                        trackHost(result.first, DomainWeightData.DomainResult.HeadSuccess(index))
                    }
                }
            } catch (e: Exception) {
                L.e(TAG, "domainSpeedTest " + e.getStackTraceString())
            }
            // Reached after success and after a caught exception alike, so later speed tests are
            // not blocked.
            speedTesting.set(false)
        }
    }

    private fun debugLog(msg: String) {
        debugLog { msg }
    }

    /**
     * Taking a lambda means the message is never built when isPublish is true.
     */
    private fun debugLog(msg: () -> String) {
        if (isPublish) return
        L.d(TAG, msg())
    }

    private fun mergeDomainConfig(
        current: DomainConfig?,
        config: DomainConfig,
        source: String
    ): DomainConfig? {
        // The first config ever received is accepted as it is.
        if (current == null) {
            L.d(TAG, "mergeDomainConfig: [$source] current == null")
            return config
        }
        if (config.version > current.version) {
            L.d(
                TAG,
                "mergeDomainConfig: [$source] new.version(${config.version}) > current.version(${current.version})"
            )
            return config
        }
        // The version is equal here, since a newer one returned above. Each key's host lists are
        // joined, so current a→[x,y] and incoming a→[y,z] give a→{x,y,z} in hash-set order. For
        // extras, the incoming entry replaces the current one. The version and all other fields
        // are kept from current.
        if (config.version >= current.version &&
            !current.domainListEqualsTo(config)
        ) {
            val nocutDomainSet = HashSet<String>()
            current.domains?.keys?.let { ids -> nocutDomainSet.addAll(ids) }
            config.domains?.keys?.let { ids -> nocutDomainSet.addAll(ids) }
            val nocutDomains = HashMap<String, List<String>>()
            nocutDomainSet.forEach { id ->
                val set = HashSet<String>()
                current.domains?.get(id)?.let { list -> set.addAll(list) }
                config.domains?.get(id)?.let { list -> set.addAll(list) }
                nocutDomains[id] = set.toList()
            }
            val nocutDomainExtraSet = HashSet<String>()
            current.domainExtra?.keys?.let { ids -> nocutDomainExtraSet.addAll(ids) }
            config.domainExtra?.keys?.let { ids -> nocutDomainExtraSet.addAll(ids) }
            val nocutDomainExtra = HashMap<String, DomainExtra>()
            nocutDomainExtraSet.forEach { id ->
                current.domainExtra?.get(id)?.let {
                    nocutDomainExtra[id] = it
                }
                config.domainExtra?.get(id)?.let {
                    nocutDomainExtra[id] = it
                }
            }
            return current.copy(
                domains = nocutDomains,
                domainExtra = nocutDomainExtra
            )
        }
        L.d(
            TAG,
            "mergeDomainConfig: [$source] new.version(${config.version}) < current.version(${current.version}), current equals new =${
                current.domainListEqualsTo(config)
            }"
        )
        // An older version, or the same version with equal domain lists, is rejected.
        return null
    }

    /**
     * 对非强制的主域名, 如果排序最好的域名不是主域名, 则对当前使用的地址做 Head 请求,
     * 成功后把该主域名标记为非强制
     */
    fun pingIfNotMain() {
        lock.read {
            val config = config ?: return
            if (config.force) return
            val ids = mutableListOf<String>()
            ids.addAll(mainHostCallback.invoke())
            config.domains?.forEach { (id, _) ->
                val extra = config.domainExtra?.get(id)
                if (extra?.force != true) {
                    // The address in use is the first one from mainHostCallback that contains the
                    // key as a substring; keys with no match are skipped.
                    val url = ids.firstOrNull { it.contains(id) } ?: return@forEach
                    val hosts = queryHost(id)
                    // A ping is only worth it when a backup host outranks the main key.
                    if (hosts.isNotEmpty() && hosts[0].domain != id) {
                        scope?.launch(Dispatchers.IO) {
                            if (headPingTest(url)) {
                                lock.writeLock().withLock {
                                    // Once the HEAD request succeeds, the main key is no longer
                                    // marked forced, so queryHost lists it again.
                                    mainHostMap[id] = false
                                }
                                ZPDomainService.trackHost(id, true)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Head 请求是否能够连接
     */
    private suspend fun headPingTest(requestUrl: String): Boolean =
        withContext(Dispatchers.IO) {
            val okHttpClient = okHttpClient ?: return@withContext false
            val pingResult = speedTestUseCase.exec(okHttpClient, requestUrl)
            val request = Request.Builder()
                .url(requestUrl)
                .head()
                .build()
            var response: Response? = null
            try {
                response = okHttpClient.newCall(request).execute()
                response.close()
            } catch (e: Exception) {
                //request a head failed, return false
            }
            // Any response counts as reachable, whatever its status code; an exception leaves
            // response null and gives false.
            return@withContext response != null
        }

    /**
     * 请求结果排序
     */
    fun queryHost(host: String): List<DomainWeightData> {
        return lock.read {
        val config = config ?: return emptyList()
        // A disabled config gives no candidates, so callers get an empty list.
        if (!config.enable) return emptyList()
        val hosts = mutableListOf<String>()
        // A forced main key (true) is left out; a non-forced key, or one not in the map, is
        // included with its backups.
        if (mainHostMap[host] != true) {
            hosts.add(host)
        }
        config.domains?.get(host)?.let {
            hosts.addAll(it)
        }
        val result = mutableListOf<DomainWeightData>()
        for (i in hosts) {
            // Hosts with no weight record are skipped.
            allDomains[i]?.let { result.add(it) }
        }
        result.sortedByDescending { it.queryScore() }
        }
    }

    /**
     * 域名打分
     */
    fun trackHost(host: String, result: DomainWeightData.DomainResult) {
        lock.read {
            allDomains[host]?.let {
                it.addRequest(result)
                // The score is saved so that the next config update starts from it, with the floor
                // of 5.
                sp.put(host, it.queryScore())
            }
        }
    }

    /**
     * 域名重置分数为初始为等级
     */
    fun resetAllScore(host: String) {
        lock.read {
            config?.let {
                // Only the backup hosts listed under the key are reset, not the key itself, and
                // the reset scores are not saved to sp here.
                it.domains?.get(host)?.forEach { domain ->
                    allDomains[domain]?.addRequest(DomainWeightData.DomainResult.RESET)
                }
            }
        }
    }

    /**
     * 是否可以替换原始域名
     */
    fun canReplace(host: String): Boolean {
        return lock.read {
            // True for any main key in the current config, forced or not.
            mainHostMap.containsKey(host)
        }
    }

    companion object {
        private const val TAG = "DomainData"
        /**
         * ID of the KVCache store that holds each host's last score, keyed by host string.
         */
        private const val SP_NAME = "DomainData_SP"

        /**
         * 域名权重列表
         */
        private val sp: KVCache by lazy { KVCache.withID(SP_NAME) }
    }
}
