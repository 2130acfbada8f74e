/*
 * Stores FirstEventItem records as JSON strings in a KVCache scoped to the current live account.
 * The cache is opened for the current uid on first use. A coroutine in AppScope then listens to
 * app events: on OnLogin it reopens the cache for the new uid, and on OnLogout it switches to the
 * cache named by the bare prefix. Reads and writes always go to whichever cache is current at call
 * time.
 */
package com.dorbetia.live.home.dao

import com.dorbetia.app.event.AppEvent
import com.dorbetia.app.event.AppEventManager
import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.kvcache.KVCache
import com.dorbetia.library.log.L
import com.dorbetia.network.api.FirstEventItem
import com.dorbetia.sawa.account.AccountServiceWrapper
import com.dorbetia.sawa.base.json.KtJson
import kotlinx.coroutines.flow.collectLatest

object FirstEventDAO {
    private const val TAG = "FirstEventDAO"

    private var kv: KVCache

    private fun getUid(): String {
        return AccountServiceWrapper.get().getLiveAccountID()
    }

    init {
        L.d(TAG, "init: uid=${getUid()}")
        // For example, uid "42" selects the cache "first_event_dao_42".
        kv = KVCache.withID("first_event_dao_${getUid()}")
        AppScope.launch {
            AppEventManager.eventFlow.collectLatest { event ->
                when (event) {
                    AppEvent.OnLogin -> {
                        L.d(TAG, "AppEvent.OnLogin, uid=${getUid()}")
                        kv = KVCache.withID("first_event_dao_${getUid()}")
                    }
                    AppEvent.OnLogout -> {
                        L.d(TAG, "AppEvent.OnLogout")
                        // After logout, records are written to a separate cache and do not land in
                        // any account's cache.
                        kv = KVCache.withID("first_event_dao_")
                    }
                    else -> Unit
                }
            }
        }
    }

    fun getFirstEvent(key: String): FirstEventItem? {
        // A missing key reads as an empty string, which is returned as null.
        val json = kv.getString(key, "").orEmpty()
        return if (json.isNotEmpty()) {
            KtJson.decodeFromString<FirstEventItem>(json)
        } else {
            null
        }
    }

    fun setFirstEvent(key: String, firstEvent: FirstEventItem) {
        // If encodeToString returns null, nothing is written.
        KtJson.encodeToString(firstEvent)?.let { json ->
            L.d(TAG, "setFirstEvent: [$key] firstEvent=$firstEvent")
            kv.put(key, json)
        }
    }
}
