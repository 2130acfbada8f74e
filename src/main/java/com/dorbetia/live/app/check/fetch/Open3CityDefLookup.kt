/*
 * Runs the open3 province fetch; a non-null result is appended to lastDnses and cached in IpCache
 * under "open3".
 */
package com.dorbetia.live.app.check.fetch

import com.dorbetia.live.app.utils.IpCache

suspend fun ProvinceFetch.open3CityDefLookup(): FetchIpCityResult? {
    return fetchProvinceByOpen3()?.apply {
        lastDnses.add("open3")
        IpCache.putIp(this.ip, "open3")
    }
}
