/*
 * Sends event lists to the server off the main thread. Each call launches a coroutine on the IO
 * scope and serializes the list: Gson for full items, KtJson for simple ones. It then posts the
 * result to sysAddEvents2 together with the Android ID and the SDK version. Errors are only
 * printed, so callers get neither a result nor a failure signal.
 */
package com.dorbetia.live.base

import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.live.base.utils.LiveAppIdConstants
import com.dorbetia.live.base.utils.LiveBaseHook
import com.dorbetia.live.base.utils.gson.GsonHelper
import com.dorbetia.live.bean.event.EventItem
import com.dorbetia.live.bean.event.SimpleEventItem
import com.dorbetia.network.Network
import com.dorbetia.network.api.SysApi
import com.dorbetia.sawa.base.json.KtJson
import kotlinx.coroutines.launch

class LiveBaseServiceImpl : ILiveBaseService {
    /**
     * The network proxy is created on the first report, not when the service is constructed.
     */
    private val sysApi by lazy { Network.proxy(SysApi::class.java) }

    override fun addEvent2(events: List<EventItem>) {
        AppScope.ioScope.launch {
            try {
                // If serialization yields null, the coroutine returns and nothing is sent.
                val eventStr = GsonHelper.gson.toJson(events) ?: return@launch
                sysApi.sysAddEvents2(
                    events = eventStr,
                    uuid = LiveBaseHook.constants?.getAndroidID("") ?: "",
                    version = LiveAppIdConstants.sdkVersion
                )
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }

    override fun addEvent2Simple(events: List<SimpleEventItem>) {
        AppScope.ioScope.launch {
            try {
                // Same flow as addEvent2, only serialized with KtJson instead of Gson.
                val eventStr = KtJson.encodeToString(events) ?: return@launch
                sysApi.sysAddEvents2(
                    events = eventStr,
                    uuid = LiveBaseHook.constants?.getAndroidID("") ?: "",
                    version = LiveAppIdConstants.sdkVersion
                )
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }
    }
}
