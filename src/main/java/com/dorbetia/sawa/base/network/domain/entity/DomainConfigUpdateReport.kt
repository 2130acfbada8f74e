/*
 * Reports a domain config update as a debug API event. Its JSON payload puts the stored config
 * beside the incoming one, plus the host map and domain list, each as encoded text.
 */
package com.dorbetia.sawa.base.network.domain.entity

import com.dorbetia.base.universal.UniversalDebugApiEvent
import com.dorbetia.base.universal.UniversalHook
import com.dorbetia.sawa.base.network.domain.DomainCache

import org.json.JSONObject

internal fun postHandleDomainConfigUpdated(
    source: String,
    data: DomainData,
    config: DomainConfig
) {
    UniversalHook.postCommonDebugApiEvent(
        UniversalDebugApiEvent(
            "handleDomainConfigUpdated",
            JSONObject().apply {
                put("source", source)
                put("mmkv", DomainCache.mmkv.name)
                // A failed encode gives null, which toString turns into the text "null" instead of
                // dropping the key.
                put("config", data.config.encode().toString())
                put("newConfig", config.encode().toString())
                put("mainHostMap", data.mainHostMap.encode().toString())
                put("allDomains", data.allDomains.encode().toString())
            }.toString()
        )
    )
}
