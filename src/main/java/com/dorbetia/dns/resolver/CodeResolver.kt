/*
 * Resolves a host through LantarexDnsApi.getIp and wraps the well-formed addresses in a HARD_CODE
 * record; any Throwable is printed and turned into null.
 */
package com.dorbetia.dns.resolver

import com.dorbetia.dns.bean.Domain
import com.dorbetia.dns.bean.Record
import com.dorbetia.dns.utils.LantarexDnsApi
import com.dorbetia.dns.utils.Utils

class CodeResolver :
    IResolver {
    override fun resolve(domain: Domain): Record? {
        return try {
            val ip: List<String> = LantarexDnsApi.getIp(domain.domain)
            val ips: List<String> = Utils.filterWrongFormatIPs(ip)
            if (ips.isNotEmpty()) return Record(
                domain.domain,
                ips,
                0,
                System.currentTimeMillis() / 1000,
                Record.Source.HARD_CODE
            )
            // Reached when no address passed the filter.
            null
        } catch (t: Throwable) {
            t.printStackTrace()
            null
        }
    }
}
