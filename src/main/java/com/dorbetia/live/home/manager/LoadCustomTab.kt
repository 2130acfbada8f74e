/*
 * Fetches the custom tab items, converts them to JSON on the calling coroutine, and passes that
 * JSON to HomeTabManager.save on the main dispatcher.
 */
package com.dorbetia.live.home.manager

import com.dorbetia.live.base.utils.disableHtmlGson
import io.reactivex.Observable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun loadCustomTab() {
    val customTabJson = try {
        val customTab = HomeTabManager.api.sysLiveCustomTab().data?.items
        // An Observable is rejected before conversion, so the catch below returns without saving.
        if (customTab is Observable<*>) {
            throw RuntimeException("io.reactivex.Observable can not to json")
        }
        disableHtmlGson.toJson(customTab)
    } catch (exception: Exception) {
        exception.printStackTrace()
        return
    }
    try {
        // Saving runs on the main thread, and a failure there is only logged.
        withContext(Dispatchers.Main) {
            HomeTabManager.save(customTabJson)
        }
    } catch (exception: Exception) {
        exception.printStackTrace()
    }
}
