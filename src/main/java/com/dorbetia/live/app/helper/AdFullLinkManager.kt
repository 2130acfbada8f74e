/*
 * Turns app-start and live-room-entry tracking events into ad full-link analytics events and
 * forwards those to the server. onAppCreated registers one track-event callback. A plain start or
 * room-entry event goes to onEvent, which on an IO coroutine looks for a pkt in the pending
 * deeplink or the keyboard content value, then tracks either the matching AdFullLink event or an
 * error-assist point. Events named in saEvents go to onSaTrackEvent, which posts them through
 * SysApi2 and tracks AdFullLinkError if the call throws. A synchronized set shared by these
 * coroutines lets each event kind be handled once per process.
 */
package com.dorbetia.live.app.helper

import android.net.Uri
import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.library.log.L
import com.dorbetia.live.base.activity.deeplink.DeeplinkManager
import com.dorbetia.live.base.api.SysApi2
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.KeyboardDeepLinkUtil
import com.dorbetia.live.base.utils.cloneSelf
import com.dorbetia.live.base.utils.disableHtmlGson
import com.dorbetia.live.base.utils.isNotNullOrEmpty
import com.dorbetia.live.base.utils.keySet
import com.dorbetia.live.home.utils.sa.LiveSaUtils
import com.dorbetia.live.home.utils.sa.SensorsDataFilter
import com.dorbetia.network.Network
import com.dorbetia.teledata.SaUtils
import kotlinx.coroutines.delay
import org.json.JSONObject
import java.util.Collections

/**
 * 全链路落地页埋点、上报
 *
 * ## 注意
 * 拿不到 imeapp info 就不会触发 SA 数据, 为了排查, 需要记录拿不到 imeapp info 的情况, 上报到 AdFullLinkErrorAssistPoint
 */
object AdFullLinkManager {
    private const val TAG = "AdFullLinkManager"

    /**
     * Built through Network.proxy on first use, so no proxy exists until the first report is sent.
     */
    private val api: SysApi2 by lazy { Network.proxy(SysApi2::class.java) }

    /** AppStart 事件只上报一次 */
    private var isAppStartTracked = false

    /**
     * Event names that are forwarded to the server by onSaTrackEvent instead of being handled by
     * onEvent.
     */
    private val saEvents = listOf(
        SaPage.AdFullLinkAppStart.name,
        SaPage.AdFullLinkEnterLiveRoom.name,
    )

    /**
     * Events tracked before this callback is registered are not seen here.
     */
    fun onAppCreated() {
        LiveSaUtils.addTrackEventCallBack { eventName, properties ->
            when {
                // The when takes the first match, so a start event never reaches the saEvents
                // branch; only the room-entry event passes its properties on to onEvent.
                eventName == "\$AppStart" -> {
                    onEvent(Event(EventEnum.AppStart))
                }
                eventName == SaPage.EnterLiveRoom.name -> {
                    onEvent(Event(EventEnum.EnterLiveRoom, properties))
                }
                eventName in saEvents -> {
                    onSaTrackEvent(eventName, properties)
                }
            }
        }
    }

    private fun onEvent(event: Event) {
        L.d(TAG) { "onEvent: [$event] isAppStartTracked=${isAppStartTracked}" }
        AppScope.launchIO {
            if (DevConstants.containsDevFlag("AdFullLinkDelay")) {
                L.d(TAG) { "onEvent: AdFullLinkDelay" }
                delay(5000)
            }
            // add returns false when the kind is already in the set, so this one call both checks
            // and marks; a second AppStart or EnterLiveRoom event in the same process stops here,
            // even if the first found no pkt.
            if (!isConsumeKeyboardContentValueList.add(event.enum)) {
                L.d(TAG) { "onEvent: [${event.enum}] isConsumeKeyboardContentValue=true，不处理" }
                return@launchIO
            }
            try {
                var data: Uri? = null
                var pktString: String? = null

                // A pending deeplink wins: its pkt is used even when the keyboard value also holds
                // one, and the stored keyboard value is deleted either way.
                val deeplink = DeeplinkManager.deeplinkLiveData.value
                if (deeplink != null) {
                    data = deeplink.data
                    pktString = deeplink.pkt
                    KeyboardDeepLinkUtil.deleteImeValue()
                    L.d(TAG) {
                        "onEvent: deeplink=${deeplink.data}, \npkt=$pktString"
                    }
                }

                // The cached content value is tried first, then a query that deletes the stored
                // value after reading it; a null or empty pkt leaves pktString null.
                if (pktString == null) {
                    val isCache = KeyboardDeepLinkUtil.contentValueLiveData.value != null
                    val pkt = KeyboardDeepLinkUtil.contentValueLiveData.value?.pkt
                        ?: KeyboardDeepLinkUtil.queryImeValue(deleteAfterQuery = true)?.pkt
                    if (pkt.isNotNullOrEmpty()) {
                        L.d(TAG) {
                            "onEvent: ${if (isCache) "缓存, " else ""}pktString=$pkt, delete=true"
                        }
                        pktString = pkt
                    }
                }

                // This event kind is already marked as handled at the check above, so any later
                // event of the same kind stops there and never looks up a pkt again.
                consumeKeyboardContentValue(event.enum)

                // Only AppStart has isAppStartOnce set, so this gate applies to it alone; the flag
                // is set only after its AdFullLink event has been tracked.
                if (event.enum.isAppStartOnce) {
                    if (isAppStartTracked) {
                        return@launchIO
                    }
                }

                when {
                    // 拿到 keyPkt
                    pktString != null -> {
                        // saData is rebuilt from the event's JSON on each access, so it is read
                        // once here; for room entry it starts from the filtered entry properties,
                        // and for app start from an empty object.
                        val saData = event.saData
                        saData.putString(SaCol.PKT, pktString)
                        if (data != null) {
                            saData.putString(SaCol.PARAM_0, data.toString())
                        }
                        SaUtils.track(
                            when (event.enum) {
                                EventEnum.AppStart -> SaPage.AdFullLinkAppStart
                                EventEnum.EnterLiveRoom -> SaPage.AdFullLinkEnterLiveRoom
                            },
                            saData
                        )
                        if (event.enum.isAppStartOnce) {
                            isAppStartTracked = true
                        }
                    }
                    // 拿不到 keyPkt 时记录排查信息
                    data != null || KeyboardDeepLinkUtil.contentValueLiveData.value != null -> {
                        val saData = SaData()
                        saData.putString(SaCol.ACTION, event.enum.name)
                        saData.putString(SaCol.DEEPLINK, data?.toString() ?: "")
                        saData.putString(
                            SaCol.PARAM_0,
                            KeyboardDeepLinkUtil.contentValueLiveData.value?.let {
                                disableHtmlGson.toJson(it)
                            } ?: ""
                        )
                        SaUtils.track(SaPage.AdFullLinkErrorAssistPoint, saData)
                    }
                }
            } catch (e: Throwable) {
                // Errors are only printed, so a failing lookup or track leaves the kind marked as
                // handled with no event sent.
                e.printStackTrace()
            }
        }
    }

    private fun onSaTrackEvent(eventName: String, properties: JSONObject) = AppScope.launchIO {
        L.d(TAG) { "onSaTrackEvent: [$eventName], properties: $properties" }

        // Any name other than AdFullLinkEnterLiveRoom maps to "appstart"; saEvents holds just
        // these two names.
        val action = if (eventName == SaPage.AdFullLinkEnterLiveRoom.name) {
            "enterroom"
        } else {
            "appstart"
        }
        try {
            // The body is a one-element list holding {"sa_event":{"properties":...},"action":...}
            // as a JSON string.
            api.reportDeeplink(
                data = mutableListOf(
                    JSONObject().apply {
                        put("sa_event", JSONObject().apply {
                            put("properties", properties)
                        })
                        put("action", action)
                    }.toString()
                )
            )
        } catch (e: Throwable) {
            e.printStackTrace()
            // The error event carries the original properties minus SA system and common columns,
            // plus the error message and the action.
            val saData = SaData(filterNotSaProperties(properties))
            saData.putString(SaCol.ERROR_MESSAGE, e.message ?: "")
            saData.putString(SaCol.ACTION, action)
            SaUtils.track(SaPage.AdFullLinkError, saData)
        }
    }

    /** 过滤不是SA的协议 */
    internal fun filterNotSaProperties(json: JSONObject) =
        json.cloneSelf().apply {

            // The keys are copied into a HashSet first, so removing from the clone does not change
            // the set being iterated. A key such as "$os" is dropped; other keys stay unless they
            // are LIVE_EVENT_ID or a common column.
            HashSet(keySet()).forEach {
                if (it.startsWith("$")) {
                    remove(it)
                }
            }
            remove(SaCol.LIVE_EVENT_ID.colName)

            SensorsDataFilter.saCommCols.forEach {
                remove(it.colName)
            }

            // Debug builds throw if cloneSelf returned the input object itself, because callers
            // change the result and must not alter the caller's JSON.
            if (DevConstants.DEBUG) {
                if (json == this) {
                    throw RuntimeException("必须返回新对象")
                }
            }

        }

    /**
     * Synchronized because onEvent coroutines on IO threads add to it concurrently; nothing here
     * removes entries, so a mark lasts for the whole process.
     */
    private val isConsumeKeyboardContentValueList = Collections.synchronizedSet(mutableSetOf<EventEnum>())

    internal fun isConsumeKeyboardContentValue(event: EventEnum) =
        isConsumeKeyboardContentValueList.contains(event)

    internal fun consumeKeyboardContentValue(event: EventEnum) {
        isConsumeKeyboardContentValueList.add(event)
    }

    internal data class Event(
        val enum: EventEnum,
        private val json: JSONObject? = null,
    ) {
        val saData: SaData get() = SaData(json?.let { filterNotSaProperties(it) } ?: JSONObject())
    }

    internal enum class EventEnum(val isAppStartOnce: Boolean) {
        AppStart(true),
        EnterLiveRoom(false)
    }

}
