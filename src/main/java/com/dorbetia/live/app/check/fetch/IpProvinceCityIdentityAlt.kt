/*
 * Passes the given result straight back, untouched, with no suspending work.
 */
package com.dorbetia.live.app.check.fetch

suspend fun ipProvinceCityIdentityAlt(result: FetchIpCityResult): FetchIpCityResult {
    return result
}
