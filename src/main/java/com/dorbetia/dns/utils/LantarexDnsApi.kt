/*
 * Holds process-wide DNS settings: the hosts to resolve, hosts kept only in memory, a static
 * host-to-IP map, a result callback and a coroutine scope. init must run before any fetch call,
 * because the fetch methods launch in the lateinit scope. init also replaces the host set and the
 * static map, and passes the SP supplier to SP.init. The fetch methods resolve each host on the IO
 * dispatcher and hand every result, which may be null, to the callback. storgeResolveHosts instead
 * resolves on the caller's thread, and getIp reads only the static map.
 */
package com.dorbetia.dns.utils

import com.dorbetia.dns.bean.Domain
import com.dorbetia.dns.bean.Record
import com.dorbetia.dns.dao.SP
import com.dorbetia.dns.resolver.StorgeResolver
import com.dorbetia.dns.resolver.TencentResolver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object LantarexDnsApi {

    private val hosts = mutableSetOf<String>()
    private val onlyMemoryCacheHosts = mutableSetOf<String>()
    /**
     * 静态配置映射
     * {host: ips}
     */
    private val hostIpsMap = mutableMapOf<String, List<String>>()
    /**
     * Stays null until setCallback runs, so results fetched before then are dropped.
     */
    private var callback: ((Domain, Record?) -> Unit)? = null
    /**
     * Reading this before init throws UninitializedPropertyAccessException, so every fetch method
     * needs init first.
     */
    private lateinit var scope: CoroutineScope

    /**
     * 初始化（只需要调用一次）
     * @param hosts 要解析的 host 列表
     * @param hardCodeMap 无法通过腾讯720多兜底配置的 host 和 IP 列表（这里最好要有每个 host 对应的固定 IP）
     */
    fun init(
        hosts: List<String>,
        hardCodeMap: Map<String, List<String>>,
        scope: CoroutineScope,
        sp: () -> SP
    ) {
        this.scope = scope
        LantarexDnsApi.hosts.clear()
        LantarexDnsApi.hosts.addAll(hosts)
        this.hostIpsMap.clear()
        this.hostIpsMap.putAll(hardCodeMap)
        SP.init(sp)
    }

    /**
     * 只在内存中更新的域名
     */
    fun initOnlyMemoryCacheHosts(hosts: List<String>) {
        onlyMemoryCacheHosts.clear()
        onlyMemoryCacheHosts.addAll(hosts)
    }

    /**
     * 新增要解析的 host
     */
    fun addHosts(hosts: List<String>, fetch: Boolean) {
        this.hosts.addAll(hosts)
        if (fetch) {
            // Only the newly added hosts are fetched, not the whole set.
            this.fetchDnsIpsOnce(hosts)
        }
    }

    /**
     * 动态添加 host -> ips
     * 也可以直接在 init 时传入完整的 map
     */
    fun addHostIpMap(hardCodeDnsIpMap: Map<String, List<String>>) {
        this.hostIpsMap.putAll(hardCodeDnsIpMap)
    }

    /**
     * 获取 IP 列表
     */
    fun getIp(domain: String): List<String> {
        return this.hostIpsMap[domain] ?: emptyList()
    }

    /**
     * 立即触发一次 dns 解析
     */
    fun fetchDnsIpsOnce(hosts: List<String> = LantarexDnsApi.hosts.toList()): Job =
        scope.launch(Dispatchers.IO) {
            try {
                // An exception for one host leaves the loop, so the hosts after it in the list are
                // not resolved in this run.
                hosts.forEach { host ->
                    val domain = Domain(host)
                    val record = TencentResolver().resolve(domain)
                    callback?.invoke(domain, record)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    /**
     * [onlyMemoryCacheHosts]
     */
    fun fetchOnlyMemoryCacheHostsDnsOnce(): Job =
        scope.launch(Dispatchers.IO) {
            try {
                // toList copies the set before the loop runs on the IO thread.
                onlyMemoryCacheHosts.toList().forEach { host ->
                    val domain = Domain(host)
                    val record = TencentResolver(false).resolve(domain)
                    callback?.invoke(domain, record)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    fun storgeResolveHosts(hosts: List<String> = LantarexDnsApi.hosts.toList()): List<Record> {
        return runCatching {
            val resolver = StorgeResolver()
            // Hosts whose resolve returns null are skipped, while any exception drops every result
            // and returns an empty list.
            hosts.mapNotNull { host ->
                resolver.resolve(Domain(host))
            }
        }.getOrElse {
            it.printStackTrace()
            emptyList()
        }
    }

    /**
     * 设置 dns 更新回调函数
     */
    fun setCallback(callback: (Domain, Record?) -> Unit) {
        this.callback = callback
    }
}
