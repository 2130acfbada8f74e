/*
 * Small helpers that convert between IP strings and InetAddress, set the source on records and
 * check strings. Inputs that fail to convert are printed and skipped rather than thrown.
 */
package com.dorbetia.dns.utils

import com.dorbetia.dns.bean.Record
import java.net.InetAddress

object Utils {

    fun toIps(addresses: List<InetAddress>): List<String> {
        return addresses.mapNotNull { it.hostAddress }
    }
    fun toAddresses(ips: List<String>): List<InetAddress> {
        return ips.map {
            try {
                // Entries that getByName rejects are printed, mapped to null and then removed.
                InetAddress.getByName(it)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }.filterNotNull()
    }

    fun setSource(records: List<Record>, source: Record.Source) {
        records.forEach { it.source = source }
    }

    fun isEmpty(s: String?): Boolean = s == null  || s.isEmpty()

    fun isLongOrInt(s: String): Boolean {
        return try {
            // Returns true for any text that parses as a Long, such as "42" or "-7", and false for
            // "4.2" or "".
            s.toLong()
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * 过滤格式错误的 ip
     */
    fun filterWrongFormatIPs(ips: List<String>): List<String> {
        // Keeps only strings that contain a dot, so "::1" is dropped, and then only those
        // getByName accepts.
        return ips.filter { ip -> ip.contains(".") }
            .filter {
                runCatching {
                    InetAddress.getByName(it)
                }.onFailure { e ->
                    e.printStackTrace()
                }.isSuccess
            }
            .toList()
            .filter { it.isNotEmpty() }
    }
}
