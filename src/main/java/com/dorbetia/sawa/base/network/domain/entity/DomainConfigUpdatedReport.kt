/*
 * Gathers the current config, the new config, the main host map and the all-domains map from a
 * domain update into one JSON object, and posts it as a debug API event. Each field is encoded
 * with KtJson. When KtJson.isDebug is set, an encode failure is rethrown. Otherwise the failure is
 * logged with a matching message object, and that field holds the string "null".
 */
package com.dorbetia.sawa.base.network.domain.entity

import com.dorbetia.base.universal.UniversalDebugApiEvent
import com.dorbetia.base.universal.UniversalHook
import com.dorbetia.library.log.L
import com.dorbetia.sawa.base.json.KtJson
import com.dorbetia.sawa.base.network.domain.DomainCache
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import org.json.JSONObject

internal fun reportDomainConfigUpdated(source: String, data: DomainData, newConfig: DomainConfig) {
    val params = JSONObject()
    params.put("source", source)
    // Records the name of DomainCache's MMKV store alongside the config data.
    params.put("mmkv", DomainCache.mmkv.name)
    val config = data.config
    val configJson = try {
        // The nullable serializer accepts a missing current config, which encodes to the text
        // null.
        KtJson.json.encodeToString(DomainConfig.serializer().nullable, config)
    } catch (e: Exception) {
        if (KtJson.isDebug) throw e
        L.e("KtJson", "encodeToString", ConfigEncodeFailedMessage(config, e))
        null
    }
    // Calling toString() on a null result from a failed encode stores the literal "null". This
    // keeps the key present, since JSONObject.put with null would remove it.
    params.put("config", configJson.toString())
    val newConfigJson = try {
        KtJson.json.encodeToString(DomainConfig.serializer(), newConfig)
    } catch (e: Exception) {
        if (KtJson.isDebug) throw e
        L.e("KtJson", "encodeToString", NewConfigEncodeFailedMessage(newConfig, e))
        null
    }
    params.put("newConfig", newConfigJson.toString())
    val mainHostMap = data.mainHostMap
    val mainHostMapJson = try {
        KtJson.json.encodeToString(MapSerializer(String.serializer(), Boolean.serializer()), mainHostMap)
    } catch (e: Exception) {
        if (KtJson.isDebug) throw e
        L.e("KtJson", "encodeToString", MainHostMapEncodeFailedMessage(mainHostMap, e))
        null
    }
    params.put("mainHostMap", mainHostMapJson.toString())
    val allDomains = data.allDomains
    val allDomainsJson = try {
        KtJson.json.encodeToString(MapSerializer(String.serializer(), DomainWeightData.serializer()), allDomains)
    } catch (e: Exception) {
        if (KtJson.isDebug) throw e
        L.e("KtJson", "encodeToString", AllDomainsEncodeFailedMessage(allDomains, e))
        null
    }
    params.put("allDomains", allDomainsJson.toString())
    // Posted under the name handleDomainConfigUpdated, with the whole object serialized as one
    // string.
    UniversalHook.postCommonDebugApiEvent(
        UniversalDebugApiEvent("handleDomainConfigUpdated", params.toString())
    )
}
