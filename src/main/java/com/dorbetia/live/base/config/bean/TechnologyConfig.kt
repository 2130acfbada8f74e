/*
 * Technical switches from JSON; the DNS manager switch is preset and defaults to on.
 */
package com.dorbetia.live.base.config.bean

class TechnologyConfig {
    class DnsManager {
        var open = true
    }

    val dnsManager = DnsManager()
}
