/*
 * Hands back the same result object it receives, with no other effect.
 */
package com.dorbetia.live.app.check.fetch

suspend fun ipCityResultIdentityAlt(result: FetchIpCityResult): FetchIpCityResult {
    return result
}
