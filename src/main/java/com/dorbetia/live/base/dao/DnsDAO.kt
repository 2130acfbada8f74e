/*
 * Keeps resolved addresses per host in two tiers: a memory map whose entries expire 600 seconds
 * after being put, and a preferences store that holds address strings as JSON under "storage_ips_"
 * plus the host, with no expiry. The cache overloads fill the memory tier, and storage fills the
 * persistent one.
 */
package com.dorbetia.live.base.dao

import com.dorbetia.live.base.utils.getDisableHtmlGson
import com.dorbetia.sawa.base.extension.getGson
import com.blankj.utilcode.util.SPUtils
import com.google.gson.reflect.TypeToken
import net.jodah.expiringmap.ExpiringMap
import java.net.InetAddress
import java.util.Collections
import java.util.concurrent.TimeUnit

object DnsDAO {
    // host -> ips
    private val map: ExpiringMap<String, MutableSet<InetAddress>> = ExpiringMap.builder()
        .expiration(600L, TimeUnit.SECONDS)
        .build()
    private val sp by lazy { SPUtils.getInstance("dnsDAO") }

    /**
     * Returns a copy of the cached set, or null once the entry has expired or was never cached.
     */
    fun getCacheIps(host: String): List<InetAddress>? = map[host]?.toList()

    fun getStorageAddresses(host: String): List<InetAddress>? {
        val json = sp.getString("storage_ips_$host", "[]")
        val ips = getGson().fromJson<List<String>>(json, object : TypeToken<List<String>>() {}.type)
        if (ips.isNotEmpty()) {
            // unresolvable entries are dropped; an all-invalid list counts as no storage
            return ips.map {
                try {
                    InetAddress.getByName(it)
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
            }.filterNotNull().takeIf { it.isNotEmpty() }
        }
        return null
    }

    fun cache(host: String, ips: List<String>) {
        ips.forEach {
            try {
                val add = InetAddress.getByName(it)
                // putIfAbsent keeps the first set created when callers race. Adding to that set
                // does not put the entry again, so its expiry still counts from when it was
                // created.
                val set = map[host] ?: Collections.synchronizedSet(mutableSetOf<InetAddress>())
                    .let { created -> map.putIfAbsent(host, created) ?: created }
                set.add(add)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun cache(host: String, ips: Collection<InetAddress>) {
        if (ips.isNotEmpty()) {
            // Replaces the whole set and restarts its expiry. Empty input is ignored, so this
            // never clears an entry.
            map[host] = Collections.synchronizedSet(ips.toMutableSet())
        }
    }

    fun storage(host: String, addresses: Collection<InetAddress>) {
        // Empty input keeps the previously stored list.
        if (addresses.isNotEmpty()) {
            sp.put(
                "storage_ips_$host",
                getDisableHtmlGson().toJson(addresses.map { it.hostAddress }.toMutableSet())
            )
        }
    }
}
