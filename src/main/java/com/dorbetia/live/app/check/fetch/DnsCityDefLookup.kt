/*
 * Calls parseIpDb before dnsGetIp on every call, then returns dnsGetIp's result.
 */
package com.dorbetia.live.app.check.fetch

suspend fun ProvinceFetch.dnsCityDefLookup(): FetchIpCityResult? {
    parseIpDb()
    return dnsGetIp()
}
