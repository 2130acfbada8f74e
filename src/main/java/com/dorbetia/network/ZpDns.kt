/*
 * Resolves hostnames for OkHttp in stages: when useDnsManager and the tech config switch are both
 * on, DnsManager is asked first, and its record's source and age are stored in the companion
 * fields. An empty or null answer, or a disabled switch, falls through to the system resolver,
 * whose results are written to DnsDAO's cache and storage. If the system lookup throws, memory
 * cache, storage and one more DnsManager query are tried before rethrowing. Each stage collects
 * failure details in its own SaData, reported in finally only for hosts that canTrack accepts.
 */
package com.dorbetia.network

import android.util.Log
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.dns.DnsManager
import com.dorbetia.library.log.L
import com.dorbetia.live.base.api.Hosts
import com.dorbetia.live.base.bean.Flavor
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.base.dao.DnsDAO
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.teledata.SaUtils
import java.net.InetAddress
import java.net.UnknownHostException
import okhttp3.Dns

/**
 * 域名解析
 */
class ZpDns: Dns {
    /**
     * Host lists that canTrack searches with substring matching.
     */
    private val allHosts = Hosts.hosts + Hosts.open3Hosts + Hosts.sirdaxHosts

    @Throws(UnknownHostException::class)
    override fun lookup(hostname: String): List<InetAddress> {
        // Shared by both stages, so the system stage's TIME_CONSUME also includes time spent in
        // the DnsManager stage.
        val startTime = System.currentTimeMillis()
        val data = SaData()
        data[SaCol.NAME] = hostname
        data[SaCol.PARAM_0] = "useDnsManager=$useDnsManager"
        try {
            // 返回为null或者ips为空，还要继续解析
            val config = SysProperties.techConfig()
            // When this is false the block yields null and control falls through to the system
            // resolver.
            if (useDnsManager && config.dnsManager.open) {
                val dnsResult = dnsManager.query(hostname)
                if (DevConstants.containsDevFlag("Dns")) {
                    val pass = dnsResult != null && dnsResult.record.ips.isNotEmpty()
                    Log.d(TAG, "lookup: DnsManager: $dnsResult, pass=$pass")
                }
                // A non-null result with no IPs is treated as a failure, the same as null.
                if (dnsResult != null && dnsResult.record.ips.isNotEmpty()) {
                    val record = dnsResult.record

                    dnsSource = record.source?.name ?: ""
                    // Record age in whole hours: a timeStamp 7,500 s in the past gives 2, a
                    // missing timestamp gives -1, and a future timestamp gives a negative age
                    // clamped to -2.
                    dnsHours = if (record.timeStamp > 0) {
                        val current = System.currentTimeMillis() / 1000
                        val hours = ((current - record.timeStamp) / 3600).toInt()
                        hours
                    } else {
                        -1
                    }.coerceAtLeast(-2)
                    // If an entry cannot be resolved, getByName throws UnknownHostException, which
                    // the catch records and rethrows, so the system stage is not reached.
                    val inetAddresses = dnsResult.record.ips.map { InetAddress.getByName(it) }
                    return inetAddresses
                } else {
                    if (dnsResult == null) {
                        data[SaCol.ERROR_MESSAGE] = "dnsResult==null"
                    } else if (dnsResult.record.ips.isEmpty()) {
                        data[SaCol.ERROR_MESSAGE] = "dnsResult.record.ips.isEmpty()"
                    }
                    data[SaCol.IS_ERROR] = true
                    data[SaCol.TIME_CONSUME] = time(startTime)
                    // Yielding null lets finally report the failure, and then execution continues
                    // to the system resolver.
                    null
                }
            } else {
                null
            }
        } catch (e: UnknownHostException) {
            e.printStackTrace()
            data[SaCol.IS_ERROR] = true
            data[SaCol.TIME_CONSUME] = time(startTime)
            data[SaCol.ERROR_MESSAGE] = e.message
            val error = e.message ?: ""
            throw e
        } finally {
            // IS_ERROR is set only on failure paths, so only failed lookups are reported.
            if (data.has(SaCol.IS_ERROR) && canTrack(hostname)) {
                SaUtils.track(SaPage.DnsManager, data)
            }
        }?.let { return it }

        // 系统方式解析
        val data2 = SaData()
        data2[SaCol.NAME] = hostname
        data2[SaCol.PARAM_0] = "useDnsManager=$useDnsManager"
        if ("".isNotEmpty()) {
            data[SaCol.PARAM_1] = "dnsManagerError="
        }
        try {
            // A successful result is saved to both memory cache and storage so that later failures
            // can reuse it.
            val addresses = Dns.SYSTEM.lookup(hostname)
            Log.i(TAG, "lookup: SYSTEM: $addresses")
            DnsDAO.cache(hostname, addresses)
            DnsDAO.storage(hostname, addresses)
            return addresses
        } catch (e: UnknownHostException) {
            e.printStackTrace()
            data2[SaCol.IS_ERROR] = true
            data2[SaCol.ERROR_MESSAGE] = e.message
            data2[SaCol.TIME_CONSUME] = time(startTime)
            // 尝试从持久化和缓存中拿到有效IP地址
            var ips: List<InetAddress>? = null
            // Fallbacks run in the order memory cache, storage, then DnsManager, and the first
            // non-empty list is returned.
            ips = DnsDAO.getCacheIps(hostname)
            if (!ips.isNullOrEmpty()) {
                L.i(TAG) { "内存缓存ips: $ips" }
                data2[SaCol.MESSAGE] = hostname + "/" + ips.map { it.hostAddress }.sorted()
                data2[SaCol.STATUS_STRING] = "cache ips"
                return ips
            }

            // 尝试从持久化中拿到有效IP地址
            ips = DnsDAO.getStorageAddresses(hostname)
            if (!ips.isNullOrEmpty()) {
                L.i(TAG) { "持久化ips: $ips" }
                data2[SaCol.MESSAGE] = hostname + "/" + ips.map { it.hostAddress }.sorted()
                data2[SaCol.STATUS_STRING] = "storage ips"
                return ips
            }

            if (ips.isNullOrEmpty()) {
                L.i(TAG) { "$hostname/没有缓存ip" }
                try {
                    // A null result throws here and is swallowed by the catch below, as is any
                    // other exception, so the caller still receives the system resolver's
                    // exception.
                    val dnsResult = dnsManager.query(hostname)!!
                    data2[SaCol.STATUS_STRING_1] = "dnsManager: $dnsResult"
                    if (dnsResult.record.ips.isNotEmpty()) return dnsResult.record.ips.map { InetAddress.getByName(it) }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            throw e
        } finally {
            // A recovery through a fallback keeps IS_ERROR set, so it is tracked too, with
            // STATUS_STRING naming the source that served it.
            if (data2.has(SaCol.IS_ERROR) && canTrack(hostname)) {
                SaUtils.track(SaPage.Dns, data2)
            }
        }
    }

    companion object {
        private const val TAG = "ZpDns"
        /**
         * Created on first use and shared by all instances.
         */
        val dnsManager: DnsManager by lazy { DnsManager() }

        /**
         * Fixed once from build constants when the class loads.
         */
        val useDnsManager = DevConstants.DEBUG
                || DevConstants.FLAVOR == Flavor.Live || DevConstants.FLAVOR == Flavor.Sahna

        /**
         * Dns来源
         */
        var dnsSource = ""

        /**
         * 距离上次获取DNS的时间（小时）
         */
        var dnsHours = 0

    }

    private fun canTrack(host: String): Boolean {
        // The host must appear inside some allHosts entry and inside no Hosts.localHosts entry.
        val tracked = allHosts.any { it.contains(host) }
        if (!tracked) return false
        val untracked = Hosts.localHosts.any { it.contains(host) }
        return !untracked
    }

    /**
     * Rounds elapsed milliseconds down to a multiple of 100, e.g. 257 becomes 200 and 99 becomes
     * 0.
     */
    private fun time(startTime: Long): Long {
        val consume = System.currentTimeMillis() - startTime
        val gap = 100
        return consume / gap * gap
    }
}
