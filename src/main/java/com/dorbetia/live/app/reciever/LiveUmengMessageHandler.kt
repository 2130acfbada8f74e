/*
 * Handles Umeng push messages. For notifications, getNotification reads the NAV extra. When its
 * action is one of four known kinds, it records a viewed event through addEvent and SysViewModel,
 * then leaves building the notification to the SDK base class. Custom messages are parsed into
 * Custom. An official_message event updates the official-message red-point count. An AccountModify
 * event triggers a fresh account login when the user is logged in.
 */
package com.dorbetia.live.app.reciever

import android.app.Notification
import android.content.Context
import android.text.TextUtils
import com.lantarex.sdk.utils.AppUtils
import com.dorbetia.live.LiveBridge
import com.dorbetia.live.app.push.bean.Custom
import com.dorbetia.live.app.push.bean.NAV
import com.dorbetia.live.base.policy.ImRedPointPolicy
import com.dorbetia.live.base.utils.BaseUtils
import com.dorbetia.live.base.utils.L
import com.dorbetia.live.base.utils.LogManager
import com.dorbetia.live.base.utils.disableHtmlGson
import com.dorbetia.live.base.utils.fromJson
import com.dorbetia.live.base.utils.gson
import com.dorbetia.live.base.utils.isLogin
import com.dorbetia.live.base.viewmodel.AccountViewModel
import com.dorbetia.live.base.viewmodel.SysViewModel
import com.umeng.message.UmengMessageHandler
import com.umeng.message.entity.UMessage
import io.reactivex.Observable
import org.json.JSONObject

class LiveUmengMessageHandler : UmengMessageHandler() {
    companion object {
        const val TAG = "UmengPush"
    }

    /**
     * Created on the first addEvent call, so messages that never record an event don't build a
     * SysViewModel.
     */
    private val sysViewMode: SysViewModel by lazy { SysViewModel() }

    // The served push SDK (6.0.1) answers null here: the SDK then builds its default notification itself.
    override fun getNotification(context: Context, msg: UMessage): Notification? {
        LogManager.d(TAG, "umengPush通知 msg_id:${msg.msg_id}, custom: ${msg.custom}, extra:${msg.extra}")
        // Only a non-empty NAV extra is inspected, and parse errors are caught below, so a bad
        // payload never blocks the notification.
        if (msg.extra != null && !TextUtils.isEmpty(msg.extra["NAV"])) {
            try {
                val json = JSONObject(msg.extra["NAV"])
                if (json.has("action")) {
                    // The same JSON is mapped onto NAV for action and navName, while url, videoId
                    // and subjectId are read from the raw top-level object.
                    val nav = json.toString().fromJson<NAV>()
                    when (nav.action) {
                        "openBrowser" -> {
                            if (json.has("url")) {
                                // Browser events send the URL as the string parameter and 0 as the
                                // int. Video and subject events do the reverse, with an empty
                                // string.
                                addEvent("NOTIFY_VIEWED_BROWSER2", 0, json.getString("url"))
                            }
                        }
                        "openVideo" -> {
                            if (json.has("videoId")) {
                                addEvent("NOTIFY_VIEWED_VIDEO2", json.getInt("videoId"), "")
                            }
                        }
                        "openSubject" -> {
                            if (json.has("subjectId")) {
                                addEvent("NOTIFY_VIEWED_SUBJECT2", json.getInt("subjectId"), "")
                            }
                        }
                        "navPush" -> {
                            // navPush is recorded even without a navName, in which case NAV's
                            // default empty string is sent.
                            addEvent("NOTIFY_VIEWED_NAV", 0, nav.navName)
                        }
                    }
                }
            } catch (e: Exception) {
                // getInt throws when an id is not an integer, for example "videoId":"abc". The
                // throw lands here and skips only the event.
                e.printStackTrace()
            }
            return super.getNotification(context, msg)
        }
        return super.getNotification(context, msg)
    }

    override fun dealWithCustomMessage(context: Context, msg: UMessage) {
        LogManager.d(TAG, "umengPush自定义消息, custom:${msg.custom}, extra: ${msg.extra}")
        dealWithCustomMessage(customString = msg.custom, msg.extra ?: emptyMap()) // msg.extra 可能为 null, 防止发生NPE
    }

    /**
     * extra 仅用于日志输出
     */
    fun dealWithCustomMessage(customString: String?, extra: Map<String, String> = emptyMap()) {
        // Every Throwable, including JSON mapping errors, is caught and reported through L.error,
        // so a malformed custom message is dropped without crashing.
        try {
            // Null or empty custom text leaves nothing to act on.
            if (customString.isNullOrEmpty()) return
            val customObj: Custom = customString.fromJson()
            if (customObj.event == "official_message") {
                // Without a params object, the count update is skipped rather than set to zero.
                customObj.params?.let {
                    ImRedPointPolicy.updateOfficialMessageCount(it.count, "LiveUmengMessageHandler.dealWithCustomMessage")
                }
            } else if (customObj.event == "AccountModify") {
                // The lambda supplies the log text, serializing extra with disableHtmlGson.
                LogManager.d(TAG) {
                    if (extra is Observable<*>) {
                        throw RuntimeException("io.reactivex.Observable can not to json")
                    }
                    "dealWithCustomMessage: {\"custom\":${customString}, \"extra\":${disableHtmlGson.toJson(extra)}}, isLogin()=${isLogin()}"
                }
                // Only a logged-in user is logged in again. For a logged-out user the event is
                // only logged.
                if (isLogin()) {
                    AccountViewModel().accountLogin(from = "dealWithCustomMessage")
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
            L.error("push", TAG, e.message ?: "")
        }
    }

    private fun addEvent(eventName: String, iParam1: Int, sParam1: String) {
        // The Android ID is used as the device token. When it is null or empty, a UUID from
        // AppUtils is used instead.
        var deviceToken: String = LiveBridge.constants.getAndroidID("") ?: ""
        if (TextUtils.isEmpty(deviceToken)) {
            deviceToken = AppUtils.getUUID(BaseUtils.context)
        }
        LogManager.d(eventName + " " + deviceToken + " " + iParam1 + " " + sParam1)
        // Each event sends the device token, the app's version name, the event name, the string
        // parameter and the int parameter.
        sysViewMode.addEvent(deviceToken, com.blankj.utilcode.util.AppUtils.getAppVersionName(), eventName, sParam1,
                intParam1 = iParam1)
    }
}
