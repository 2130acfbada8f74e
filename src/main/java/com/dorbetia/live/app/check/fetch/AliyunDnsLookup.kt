/*
 * Runs the Aliyun DNS fetch; a non-null result is appended to lastDnses and cached in IpCache
 * under "aliyun_dns".
 */
package com.dorbetia.live.app.check.fetch

import com.dorbetia.live.app.utils.IpCache

suspend fun ProvinceFetch.aliyunDnsLookup(host: String, begin: Long): FetchIpCityResult? {
    return fetchAliyunDns(host, begin)?.apply {
        lastDnses.add("aliyun_dns")
        IpCache.putIp(this.ip, "aliyun_dns")
    }
}
