/*
 * Holds the authentication string, empty unless parsed data supplies one.
 */
package com.dorbetia.live.bean.startup

class StartupResult {
    val authentication: String = ""
}
