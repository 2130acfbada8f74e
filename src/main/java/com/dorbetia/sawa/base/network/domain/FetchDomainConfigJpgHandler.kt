/*
 * A callback that decodes a fetched JSON payload into data and sign, then parses the data with its
 * sign and the flag set to true. On success it hands the result to the common domain group,
 * labelled with the source URL. A null decode or parse result ends the call with no update.
 */
package com.dorbetia.sawa.base.network.domain

import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.universal.UniversalDebugApiEvent
import com.dorbetia.base.universal.UniversalHook
import com.dorbetia.library.log.L
import com.dorbetia.sawa.base.json.KtJson
import com.dorbetia.sawa.base.network.domain.entity.RawData

import org.json.JSONObject

internal class FetchDomainConfigJpgHandler(
    private val url: String
) : (String, /*isPersonal*/Boolean) -> Unit {
    override fun invoke(info: String, isPersonal: Boolean) {
        val rawData = KtJson.decodeFromString<RawData?>(info)
        if (rawData == null) {
            return
        }
        val rawDomainConfig = ZPDomainService.convert(rawData.data, true, rawData.sign)
        if (rawDomainConfig == null) {
            return
        }
        // The debug event parses data again as a JSON object. Any exception there is only printed,
        // so the update below still runs.
        if (DevConstants.DEBUG) {
            try {
                val dataJsonObject = JSONObject(rawData.data)
                UniversalHook.postCommonDebugApiEvent.invoke(
                    UniversalDebugApiEvent(
                        path = "domainJpg",
                        body = JSONObject().apply {
                            put("data", dataJsonObject)
                            put("sign", rawData.sign)
                            put("url", url)
                        }.toString()
                    )
                )
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
        "fetchDomainConfigFromJpg: url=$url".let {
            L.d("ZPDomainService", it)
        }
        "fetchDomainConfigFromJpg: info=$info, isPersonal=$isPersonal".let {
            L.d("ZPDomainService", it)
        }
        // The URL becomes the source label here, where the remote-config path uses "firebase".
        ZPDomainService.handleDomainConfigUpdated(ZPDomainService.domainGroup.comm, url, rawDomainConfig)
    }
}
