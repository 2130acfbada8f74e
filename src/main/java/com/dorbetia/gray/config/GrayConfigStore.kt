/*
 * Persists gray configs in a key-value cache as JSON maps from name to GrayConfig, with one map
 * per scope and id. saveConfig merges new entries over the stored map and then tells the Listener
 * which scope changed. getConfig reads that map back, or an empty map if there is none.
 */
package com.dorbetia.gray.config

import com.dorbetia.kvcache.KVCache
import com.dorbetia.library.log.L
import com.dorbetia.sawa.base.json.KtJson

class GrayConfigStore(
    private val listener: Listener
) {
    private val kvCache by lazy { KVCache.withID(KV_CACHE_NAME) }

    fun getConfig(
        id: String,
        grayScope: GrayProperty.Scope
    ): Map<String, GrayConfig> {
        // Nothing stored, or JSON that decodes to null, gives an empty map.
        val cacheConfig = _getCache(getKey(id, grayScope)) ?: emptyMap()

        return cacheConfig
    }

    private fun _getCache(key: String): Map<String, GrayConfig>? {
        val string = kvCache.getString(key, "") ?: ""
        if (string.isEmpty()) {
            return null
        }
        return KtJson.decodeFromString<Map<String, GrayConfig>?>(string)
    }

    fun saveConfig(
        id: String,
        grayScope: GrayProperty.Scope,
        increasedMap: Map<String, GrayConfig>
    ) {
        // An empty update writes nothing and does not notify the listener.
        if (increasedMap.isEmpty()) {
            return
        }
        saveGrayCache(id, grayScope, increasedMap)
    }

    /**
     * 保存新的灰度数据（增量更新）
     */
    private fun saveGrayCache(
        id: String,
        grayScope: GrayProperty.Scope,
        increasedMap: Map<String, GrayConfig>
    ) {
        val map = HashMap<String, GrayConfig>()
        val key = getKey(id, grayScope)
            .apply {
                val oldString = kvCache.getString(this, "") ?: ""
                if (oldString.isNotEmpty()) {
                    map.putAll(KtJson.decodeFromString<Map<String, GrayConfig>?>(oldString) ?: emptyMap())
                }
            }
            .also {
                // New entries are put after the old ones, so they replace stored values with the
                // same name, while names absent from the update are kept.
                map.putAll(increasedMap)
                kvCache.put(it, KtJson.encodeToString(map) ?: "")
            }
        L.i(TAG) { "saveGrayCache: [$key], grayMap: $map" }
        listener.onChanged(grayScope)
    }

    /**
     * @param id account / deviceId / installId
     */
    private fun getKey(id: String, scope: GrayProperty.Scope): String {
        // For example, Account scope and id 42 give key_gray_config_Account_42; the enum
        // constant's name is used, not its id string.
        return "${NEW_KEY}_${scope.name}_$id"
    }

    fun clear() {
        // Removes the stored maps for every scope and id at once.
        kvCache.clearAll()
    }

    interface Listener {
        fun onChanged(grayScope: GrayProperty.Scope)
    }

    companion object {
        private const val TAG = "GrayConfigStore"

        private const val KV_CACHE_NAME = "AbTestProperties"
        private const val NEW_KEY = "key_gray_config"
    }
}
