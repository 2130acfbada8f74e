package com.dorbetia.live.app.check.fetch

import com.dorbetia.live.app.utils.IpCache

suspend fun ProvinceFetch.systemDnsLookup(host: String, begin: Long): FetchIpCityResult? {
    // The source tag is recorded even when the cache is left alone; null results skip both.
    return fetchBySystem(host, begin)?.apply {
        lastDnses.add("system")
        // The system result only fills the cache when no other source has set an ip yet
        if (IpCache.ip.isEmpty()) {
            IpCache.putIp(this.ip, "system")
        }
    }
}
