/*
 * Suspending helper that logs a debug line, then asks UserAgentUtils to generate the user agent.
 */
package com.dorbetia.live.app

import com.dorbetia.library.log.L
import com.dorbetia.live.app.utils.UserAgentUtils

suspend fun agreePrivacyUserAgent() {
    L.d("AppInitializerImpl", "agreePrivacyLiveData: generateUserAgent")
    UserAgentUtils.generateUserAgent()
}
