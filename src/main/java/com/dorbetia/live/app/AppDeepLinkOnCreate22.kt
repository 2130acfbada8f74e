/*
 * Passes the domain set, as a list, to LantarexDnsApi.addHosts with true.
 */
package com.dorbetia.live.app

import com.dorbetia.dns.utils.LantarexDnsApi

private val AppDeepLinkOnCreate22 = fun (diffDomains: Set<String>) {
    LantarexDnsApi.addHosts(diffDomains.toList(), true)
}
