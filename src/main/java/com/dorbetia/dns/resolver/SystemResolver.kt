/*
 * Resolves through the platform resolver behind OkHttp's Dns.SYSTEM and returns a System record
 * stamped in epoch seconds.
 */
package com.dorbetia.dns.resolver

import com.dorbetia.dns.bean.Domain
import com.dorbetia.dns.bean.Record
import com.dorbetia.dns.utils.Utils
import okhttp3.Dns
import java.net.InetAddress

class SystemResolver :
    IResolver {
    override fun resolve(domain: Domain): Record? {
        return try {
            // A failed lookup throws, and the catch below turns that into null.
            val addresses: List<InetAddress> = Dns.SYSTEM.lookup(domain.domain)
            val ips = Utils.toIps(addresses)
            Record(
                domain.domain,
                ips,
                0,
                System.currentTimeMillis() / 1000,
                Record.Source.System
            )
        } catch (t: Throwable) {
            t.printStackTrace()
            null
        }
    }
}
