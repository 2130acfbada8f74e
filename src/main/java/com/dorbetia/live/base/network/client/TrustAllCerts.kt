package com.dorbetia.live.base.network.client

import android.annotation.SuppressLint
import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager

/**
 * Accepts every certificate; OkHttpHelper.trustSSL installs it in debug builds only, so test
 * servers with their own certificates can be reached.
 */
@SuppressLint("CustomX509TrustManager", "TrustAllX509TrustManager")
class TrustAllCerts : X509TrustManager {
    override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {
        // Every client certificate is accepted.
    }

    override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {
        // Every server certificate is accepted.
    }

    override fun getAcceptedIssuers(): Array<X509Certificate> = arrayOf()
}
