/*
 * Returns the given result object unchanged and makes no suspending calls.
 */
package com.dorbetia.live.app.check.fetch

suspend fun ipCityResultIdentity(result: FetchIpCityResult): FetchIpCityResult {
    return result
}
