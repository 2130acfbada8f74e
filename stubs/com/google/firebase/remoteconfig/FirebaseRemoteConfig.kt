// Stand-in for Firebase Remote Config (com.google.firebase.remoteconfig) in the tree's own variant of its API;
// no registry serves it. The values come from the app's own fetch (FirebaseRemoteConfigManager) and are kept in memory.
package com.google.firebase.remoteconfig

import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds the last saved config. [cache] hands out a copy, so a caller can compare it with a newer
 * config after [save].
 */
class FirebaseRemoteConfig {
    @Volatile
    private var values = JSONObject()

    val cache: JSONObject
        get() = JSONObject(values.toString())

    fun save(config: JSONObject) {
        values = JSONObject(config.toString())
    }

    /**
     * A missing key gives "", like an unset string parameter; other values are given in their
     * string form.
     */
    fun getString(key: String): String = values.opt(key)?.toString() ?: ""

    /**
     * Android ids for which domain replacement is switched off, read from the JSON array under
     * "close_domain_replace_list"; a missing or malformed value gives an empty list.
     */
    val closeDomainReplaceList: List<String>
        get() {
            val array = try {
                JSONArray(getString("close_domain_replace_list"))
            } catch (e: Exception) {
                return emptyList()
            }
            return List(array.length()) { array.optString(it) }
        }
}

/** The shared instance, under the name the tree imports. */
val remoteConfig: FirebaseRemoteConfig
    get() = Firebase.remoteConfig
