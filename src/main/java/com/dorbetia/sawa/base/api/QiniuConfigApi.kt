/*
 * Downloads a backup-domain JSON config over HTTP, choosing the URL from the build flavor and a
 * debug switch. fetchConfig picks the URL, calls request and parses the body into a JSONObject.
 * Any failure, whether network, a non-success status or unparsable JSON, is printed, passed to the
 * optional callback and turned into null.
 */
package com.dorbetia.sawa.base.api

import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.universal.UniversalHook
import com.dorbetia.comm.ZpServerException
import com.dorbetia.live.base.bean.Flavor
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject
import java.io.IOException

object QiniuConfigApi {
    /**
     * Fetched from UniversalHook on every access instead of being cached in this object.
     */
    private val client: OkHttpClient
        get() = UniversalHook.getQiniuClient.invoke()
    private const val TAG = "QiniuConfigApi"

    fun fetchConfig(isDevHost: Boolean, function: ((Throwable) -> Unit)? = null): JSONObject? {
        return try {
            // Flavors other than Live and Sahna return null straight from fetchConfig, without
            // calling the callback.
            val configUrl = when(DevConstants.FLAVOR) {
                Flavor.Live -> {
                    if (isDevHost) {
                        "https://assets.config-host.example/debug/remote_client_config/backup_domains.json"
                    } else {
                        "https://assets.config-host.example/remote_client_config/backup_domains.json"
                    }
                }
                Flavor.Sahna -> {
                    if (isDevHost) {
                        "https://assets.config-host.example/debug/remote_client_config/sahna_backup_domains.json"
                    } else {
                        "https://assets.config-host.example/remote_client_config/sahna_backup_domains.json"
                    }
                }
                else -> return null
            }
            val config = JSONObject(request(configUrl))
            config
        } catch (e: Throwable) {
            e.printStackTrace()
            function?.invoke(e)
            null
        }
    }

    @Throws(ZpServerException::class, IOException::class)
    private fun request(url: String): String {
        val request = Request.Builder()
            .url(url)
            .header("Content-Type", "application/json")
            .build()
        // execute blocks the calling thread until the response arrives.
        val response = client.newCall(request).execute()
        // A non-2xx status or a missing body closes the response and throws, which fetchConfig
        // catches and reports through its callback.
        if (!response.isSuccessful || response.body == null) {
            response.close()
            throw ZpServerException(response.code, response.message, "")
        }
        return response.body!!.string()
    }
}
