/*
 * Fetches the custom tab configuration, applies the film visibility flag and the first-visit
 * flags, then serializes the item list to JSON and passes it to HomeTabManager.save on the main
 * thread. Any failure is printed and swallowed, so a failed run never reaches save.
 */
package com.dorbetia.live.home.manager

import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.safeApiCall
import com.dorbetia.comm.toZpResult
import com.dorbetia.film.FilmManager
import com.dorbetia.library.log.L
import com.dorbetia.live.base.utils.disableHtmlGson
import com.dorbetia.live.home.dao.FirstEventDAO
import io.reactivex.Observable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class UpdateCustomTabJob {
    suspend fun run() {
        try {
            val result = safeApiCall {
                HomeTabManager.api.sysLiveCustomTab(HomeTabManager.isDeviceInVPN())
                    .toZpResult()
            }
            // A non-success result ends the job before any state is changed.
            if (result !is ZpResult.Success) return
            val data = result.data
            FilmManager.setFilmVisible(data.isFilmVisible)
            // A failing first-visit write is only printed and does not stop the tab save.
            try {
                data.firstVisitMap.forEach { (key, value) ->
                    FirstEventDAO.setFirstEvent(key, value)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            L.d("HomeTabManager", "getCustomTab: firstVisitMap=${data.firstVisitMap}")
            // A null items list serializes to the JSON text null, which still reaches save.
            val json = disableHtmlGson.toJson(data.items?.let {
                if (it is Observable<*>) {
                    // Observable 无法转成 json，直接抛出异常
                    throw RuntimeException("io.reactivex.Observable can not to json")
                }
                it
            })
            withContext(Dispatchers.Main) {
                HomeTabManager.save(json)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
