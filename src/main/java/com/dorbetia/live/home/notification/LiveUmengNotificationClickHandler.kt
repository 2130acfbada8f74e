/*
 * Handles clicks and dismissals of Umeng push notifications. The launch, open and custom-action
 * callbacks report the click to the Sensors Data push helper and log it. handleMessage reads the
 * "NAV" JSON from the message extras and passes it to NotificationHelper.handleNAV. It marks the
 * push as offline when the home screen does not exist. dismissNotification records the msg_id in a
 * concurrent set, so a later handleMessage for that id is skipped once.
 */
package com.dorbetia.live.home.notification

import android.content.Context
import android.os.SystemClock
import com.dorbetia.library.log.L
import com.dorbetia.live.app.push.bean.NAV
import com.dorbetia.live.base.utils.AppTimeReport
import com.dorbetia.live.base.utils.LiveBaseHook
import com.dorbetia.live.base.utils.gson
import com.google.gson.reflect.TypeToken
import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper
import com.umeng.message.UmengNotificationClickHandler
import com.umeng.message.entity.UMessage
import java.util.concurrent.CopyOnWriteArraySet

class LiveUmengNotificationClickHandler : UmengNotificationClickHandler() {

    private val TAG = "NotificationClickHandler-UmengPush"

    override fun launchApp(context: Context, uMessage: UMessage) {
        PushAutoTrackHelper.onUMengNotificationClick(uMessage)
        // Stores the boot-relative monotonic clock as the launch start time, so wall-clock changes
        // do not skew the push launch report.
        AppTimeReport.initTimestamp = SystemClock.elapsedRealtime()
        AppTimeReport.startFromPush()
        L.d(TAG) { "launchApp" }
    }

    override fun openActivity(context: Context, uMessage: UMessage) {
        PushAutoTrackHelper.onUMengNotificationClick(uMessage)
        super.openActivity(context, uMessage)
        L.d(TAG) { "openActivity" }
    }

    /**
     * 解析消息 extra 中的 "NAV" 并交给 NotificationHelper 处理
     */
    override fun handleMessage(context: Context, uMessage: UMessage?) {
        super.handleMessage(context, uMessage)
        // The base handler has already seen the message, so a null message just stops here.
        uMessage ?: return
        L.d(TAG) { "handleMessage msg_id:${uMessage.msg_id}, custom: ${uMessage.custom}, extra:${uMessage.extra}" }
        // A dismissed id is consumed once: it is removed, so a second message with the same id is
        // handled normally.
        if (dismissMsgIds.contains(uMessage.msg_id)) {
            //已清除的通知不再处理
            dismissMsgIds.remove(uMessage.msg_id)
            return
        }
        try {
            // Gson returns null for a missing "NAV" key, which ends handling; malformed JSON
            // throws and is caught below.
            val nav = gson.fromJson<NAV>(uMessage.extra["NAV"], object : TypeToken<NAV>() {}.type) ?: return
            NotificationHelper.handleNAV(context, nav, !LiveBaseHook.homeExist())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun dealWithCustomAction(context: Context?, uMessage: UMessage?) {
        PushAutoTrackHelper.onUMengNotificationClick(uMessage)
        super.dealWithCustomAction(context, uMessage)
        L.d(TAG) { "dealWithCustomAction" }
    }

    /**
     * Concurrent set because callbacks may add and remove ids on different threads; repeated
     * dismissals of one id collapse to one entry.
     */
    private val dismissMsgIds = CopyOnWriteArraySet<String>()

    /**
     * 记录已清除通知的 msg_id, handleMessage 中会跳过这些消息
     */
    override fun dismissNotification(context: Context, uMessage: UMessage) {
        super.dismissNotification(context, uMessage)
        L.d(TAG) { "dismissNotification" }
        dismissMsgIds.add(uMessage.msg_id)
    }
}
