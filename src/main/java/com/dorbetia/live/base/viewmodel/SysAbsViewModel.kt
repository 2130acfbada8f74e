/*
 * Uploads locally recorded events and view statistics through SysApi2 on an IO coroutine and
 * reports results through BaseLiveData. addEvent serializes the events, strips id, time and
 * debugLog from each JSON object, and uploads them. Only after that call returns does it remove
 * the events from LiveEventUtils and post them. postViewStat uploads category times plus a carrier
 * and network object.
 */
package com.dorbetia.live.base.viewmodel

import com.dorbetia.live.base.api.SysApi2
import com.dorbetia.live.base.coroutine.AbsViewModel
import com.dorbetia.live.base.coroutine.BaseLiveData
import com.dorbetia.live.base.sa.LiveEventUtils
import com.dorbetia.live.base.utils.LiveAppIdConstants
import com.dorbetia.live.base.utils.LiveBaseHook
import com.dorbetia.live.base.utils.disableHtmlGson
import com.dorbetia.live.bean.event.EventItem
import com.dorbetia.network.Network
import io.reactivex.Observable
import kotlinx.coroutines.Job
import org.json.JSONArray
import org.json.JSONObject

class SysAbsViewModel : AbsViewModel() {
    companion object {
        const val TAG = "SysAbsViewModel"
    }

    val sysApi by lazy { Network.proxy(SysApi2::class.java) }
    val addEventLiveData by lazy{ BaseLiveData<List<EventItem>>() }
    val postViewStatLiveData by lazy{ BaseLiveData<Long>() }
    /**
     * timeMigration is the event's offset from now in whole seconds, truncated toward zero. For
     * example, an event logged 5,999 ms ago gives -5.
     */
    fun addEvent(events: List<EventItem>, debugLog: String? = null) {
        launchIO(block = {
            events.forEach { item ->
                item.timeMigration = (item.time - System.currentTimeMillis()) / 1000
            }
            if (events is Observable<*>) {
                throw RuntimeException("io.reactivex.Observable can not to json")
            }
            val eventsJson = disableHtmlGson.toJson(events)
            val json = JSONArray(eventsJson)
            //去除不必要字段
            val length = json.length()
            for (i in 0 until length) {
                // Stripping acts on the JSON copy, so the EventItem ids stay available for
                // removeEvents below.
                val item = json.getJSONObject(i)
                item.remove("id")
                item.remove("time")
                item.remove("debugLog")
            }
            sysApi.addEvent(
                events = json.toString(),
                debugLog = debugLog,
                uuid = LiveBaseHook.constants?.getAndroidID("") ?: "",
                version = LiveAppIdConstants.sdkVersion
            )
            LiveEventUtils.removeEvents(events.map { it.id })
            addEventLiveData.postValue(events)
        }, onError = {
            addEventLiveData.errorLiveData.postValue(it)
        })
    }

    /**
     * Returns the Job so callers can cancel or await the upload. time is posted back only after
     * postViewStat returns without throwing.
     */
    fun postViewStat(map: Map<String, Int>, time: Long, carrier: String, networkType: String): Job {
        return launchIO(block = {
            val jsonObject = JSONObject().apply {
                put("carrier", carrier)
                put("network_type", networkType)
            }
            if (map is Observable<*>) {
                throw RuntimeException("io.reactivex.Observable can not to json")
            }
            val times = disableHtmlGson.toJson(map)
            sysApi.postViewStat(categoryTimes = times, stat = jsonObject.toString())
            postViewStatLiveData.postValue(time)
        })
    }

}
