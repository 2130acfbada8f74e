/*
 * Returns its argument as is, without reading or changing any of its fields.
 */
package com.dorbetia.live.app.check.fetch

suspend fun ipProvinceCityIdentity(result: FetchIpCityResult): FetchIpCityResult {
    return result
}
