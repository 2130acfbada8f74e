/*
 * Runs fetchDnsServers on the ProvinceFetch receiver and returns nothing of its own.
 */
package com.dorbetia.live.app.check.fetch

suspend fun ProvinceFetch.dnsServersFetchAction() {
    fetchDnsServers()
}
