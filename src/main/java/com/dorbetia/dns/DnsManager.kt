package com.dorbetia.dns

import com.dorbetia.dns.bean.Domain
import com.dorbetia.dns.bean.Record
import com.dorbetia.dns.resolver.CacheResolver
import com.dorbetia.dns.resolver.CodeResolver
import com.dorbetia.dns.resolver.IResolver
import com.dorbetia.dns.resolver.StorgeResolver

/**
 * Answers a host from what LantarexDnsApi has resolved before: the memory cache first, then the
 * stored records (which also fill the cache), then the hard-coded IPs given at init.
 * Null when none of them knows the host.
 */
class DnsManager {

    private val resolvers: List<IResolver> = listOf(CacheResolver(), StorgeResolver(), CodeResolver())

    fun query(host: String): DnsResult? {
        val domain = Domain(host)
        for (resolver in resolvers) {
            val record = try {
                resolver.resolve(domain)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            if (record != null && record.ips.isNotEmpty()) {
                return DnsResult(domain, record)
            }
        }
        return null
    }

    data class DnsResult(val domain: Domain, val record: Record)
}
