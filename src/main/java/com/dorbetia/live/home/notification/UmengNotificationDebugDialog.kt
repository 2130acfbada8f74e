/*
 * Builds a debug menu that imitates push-driven behaviour with no real push arriving: tapping a
 * notification, receiving a custom message, forcing a crash and setting the launcher badge.
 * Builder assembles the root MaterialDialog in its constructor, and show() displays it. Each root
 * item either acts at once or opens a second dialog built from the same context. Notification taps
 * are imitated by serializing a NAV into a hand-built message JSON and passing it to the
 * PushAgent's click handler. Custom messages are serialized from Custom and passed straight to a
 * new LiveUmengMessageHandler.
 */
package com.dorbetia.live.home.notification

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.afollestad.materialdialogs.MaterialDialog
import com.dorbetia.android.utils.Toasty
import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.live.app.R
import com.dorbetia.live.app.push.bean.Custom
import com.dorbetia.live.app.push.bean.NAV
import com.dorbetia.live.app.reciever.LiveUmengMessageHandler
import com.dorbetia.live.base.activity.EmptyActivity
import com.dorbetia.live.base.utils.disableHtmlGson
import com.blankj.utilcode.util.ActivityUtils
import com.tencent.bugly.crashreport.CrashReport
import com.umeng.message.PushAgent
import com.umeng.message.entity.UMessage
import com.lorrelix.social.xjfad.utils.Utils
import io.reactivex.Observable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONObject
import kotlin.random.Random

object UmengNotificationDebugDialog {
    /**
     * Holds the context that every nested dialog is built from; nothing appears until show() is
     * called.
     */
    class Builder(val context: Context) {
        val builder = MaterialDialog.Builder(context)
        /**
         * Obtained once per Builder; clickNotification(nav) reads its notificationClickHandler at
         * call time, so whichever handler is registered then receives the imitated tap.
         */
        val pushAgent: PushAgent = PushAgent.getInstance(context)

        init {
            // The callback below matches items by their label text, so changing a label here
            // without changing its when branch makes that item silently do nothing.
            builder.items(
                "点击通知",
                "推送消息",
                "崩溃",
                "桌面角标"
            ).itemsCallback { _, _, _, s ->
                when (s) {
                    "点击通知" -> {
                        clickNotification()
                    }
                    "推送消息" -> {
                        umengMessage()
                    }
                    "崩溃" -> {
                        // Throws a test exception through the crash-reporting SDK so that capture
                        // and upload can be checked; the app is expected to crash here.
                        CrashReport.testJavaCrash()
                    }
                    "桌面角标" -> {
                        // Nested badge menu: "1" sets a random count, "0" sets zero and "clear"
                        // calls Utils.cleanBadge.
                        MaterialDialog.Builder(context)
                            .items("1", "0", "clear")
                            .itemsCallback { _, _, i, s ->
                                val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                                // A minimal notification with title, text and launcher icon is
                                // built only so that Utils.setBadge has a Notification to attach
                                // the count to.
                                val builder = Notification.Builder(context).setContentTitle("title")
                                    .setContentText("text")
                                    .setSmallIcon(R.mipmap.ic_launcher)
                                val notification: Notification = builder.build()
                                if (s == "1") {
                                    // Random.nextInt(99) yields 0 to 98, so this badge never shows
                                    // 99.
                                    Utils.setBadge(notification, Random.nextInt(99))
                                } else if (s == "0") {
                                    Utils.setBadge(notification, 0)
                                } else if (s == "clear") {
                                    Utils.cleanBadge()
                                }
                            }
                            .show()
                    }
                }
            }
        }

        fun show(): MaterialDialog {
            return builder.show()
        }

        private fun clickNotification() {
            MaterialDialog.Builder(context)
                .items(
                    "LiveRoom",
                    "LiveRoom-首页不存在",
                    "deeplink",
                    "openWebPage",
                    "站内信"
                )
                .itemsCallback { _, _, _, s ->
                    when (s) {
                        "LiveRoom", "LiveRoom-首页不存在" -> {
                            // Both LiveRoom items share this NAV, a navPush to "LiveRoom" with
                            // roomId 143; they differ only in what happens before it is delivered.
                            val nav = NAV().also {
                                it.navName = "LiveRoom"
                                it.action = "navPush"
                                it.navParams = NAV.NavParams().also {
                                    it.roomId = 143
                                }
                            }
                            if (s == "LiveRoom-首页不存在") {
                                // 把loading页伪装成主页来触发走入口不存在的分支
                                ActivityUtils.getTopActivity().also {
                                    // EmptyActivity is started from the top activity before the
                                    // list is finished, because startActivity needs a live
                                    // activity to be called on.
                                    it.startActivity(Intent(it, EmptyActivity::class.java))
                                    // Finishes every activity listed at this moment; EmptyActivity
                                    // may not be listed yet, since startActivity returns before
                                    // the new activity is created.
                                    ActivityUtils.getActivityList().forEach {
                                        it.finish()
                                    }
                                    Toasty.showShort("等1秒")
                                    // The 1000 ms wait on the main scope gives the finishes time
                                    // to take effect before the imitated tap is handled.
                                    AppScope.mainScope.launch {
                                        delay(1000)
                                        clickNotification(nav)
                                        // EmptyActivity is finished only after the tap has been
                                        // dispatched, so it is still present while the tap is
                                        // handled; if it is already gone, firstOrNull returns null
                                        // and nothing is finished.
                                        ActivityUtils.getActivityList().firstOrNull {
                                            it is EmptyActivity
                                        }?.finish()
                                    }
                                }
                            } else {
                                clickNotification(nav)
                            }
                        }
                        "deeplink" -> {
                            deeplink()
                        }
                        "openWebPage" -> {
                            // A web-page action that carries only a URL in navParams; navName is
                            // left unset.
                            clickNotification(
                                NAV().also {
                                    it.action = "openWebPage"
                                    it.navParams = NAV.NavParams().also {
                                        it.url = "https://unsplash.com/"
                                    }
                                }
                            )
                        }
                        "站内信" -> {
                            // An in-app message: a navPush with no navParams and a single child
                            // named FeedbackReply in navs.
                            clickNotification(
                                NAV().also {
                                    it.action = "navPush"
                                    it.navs = listOf(
                                        NAV.NavChild().also {
                                            it.name = "FeedbackReply"
                                        }
                                    )
                                }
                            )
                        }
                    }
                }
                .show()

        }

        /**
         * Each item dispatches a "deeplink" action, and navParams.url holds the scheme URL that
         * names the target screen and its query parameters.
         */
        private fun deeplink() {
            MaterialDialog.Builder(context)
                .items(
                    "直播间",
                    "官方频道",
                    "进入社交页"
                )
                .itemsCallback { _, _, _, s ->
                    when (s) {
                        "直播间" -> {
                            clickNotification(
                                NAV().also {
                                    it.action = "deeplink"
                                    it.navParams = NAV.NavParams().also {
                                        it.url = "zvod://badamlive/toLiveRoom?roomId=143&from=deeplink"
                                    }
                                }
                            )
                        }
                        "官方频道" -> {
                            clickNotification(
                                NAV().also {
                                    it.action = "deeplink"
                                    it.navParams = NAV.NavParams().also {
                                        it.url = "zvod://badamlive/RoomByScene?scene=OfficialShow&from=debug"
                                    }
                                }
                            )
                        }
                        "进入社交页" -> {
                            clickNotification(
                                NAV().also {
                                    it.action = "deeplink"
                                    it.navParams = NAV.NavParams().also {
                                        it.url = "zvod://badamlive/HomeTab/Social"
                                    }
                                }
                            )
                        }
                    }
                }.show()
        }

        /**
         * Only one item exists; it imitates a custom "official_message" event rather than a
         * notification tap.
         */
        private fun umengMessage() {
            MaterialDialog.Builder(context)
                .items(
                    "新的反馈/官方公告",
                )
                .itemsCallback { _, _, _, s ->
                    when (s) {
                        "新的反馈/官方公告" -> {
                            postUmengMessage(
                                Custom().also{
                                    it.event = "official_message"
                                    it.params = Custom.Params().also {
                                        // The count is random in 0 to 98, so each run shows a
                                        // different number.
                                        it.count = Random.nextInt(99)
                                    }
                                }
                            )
                        }
                    }
                }
                .show()
        }

        /**
         * Public so that other debug code can imitate a tap with any NAV, not only the ones these
         * menus build.
         */
        fun clickNotification(nav: NAV) {
            // A template notification message; extra, msg_id and agoo_msg_id are filled in below
            // before it is wrapped in a UMessage.
            val msg = "{\n" +
                "  \"display_type\": \"notification\",\n" +
                "  \"extra\": {},\n" +
                "  \"body\": {\n" +
                "    \"after_open\": \"go_app\",\n" +
                "    \"img\": \"http://cdn.example/icon.png\",\n" +
                "    \"ticker\": \"بىسىپ كۆرۈڭ\",\n" +
                "    \"title\": \"سىز ئەگەشكەن دىكتور بىۋاستە تارقىتىشنى باشلىدى\",\n" +
                "    \"text\": \"示例用户 بىۋاستە تارقىتىشنى باشلىدى\"\n" +
                "  },\n" +
                "  \"msg_id\": \"\"\n" +
                "}"
            val jo = JSONObject(msg)
            val extra = jo.getJSONObject("extra")
            // Refuses an RxJava Observable with an exception before Gson serializes anything.
            if ((nav as Any) is Observable<*>) {
                throw RuntimeException("io.reactivex.Observable can not to json")
            }
            val json = disableHtmlGson.toJson(nav)
            // The NAV is stored in extra as a JSON string, not as a nested object, so whoever
            // reads it gets a string that must be parsed again.
            extra.put("NAV", json)
            // Random.nextInt() spans the whole Int range, so ids can be negative: -42 gives msg_id
            // "test-42" and agoo_msg_id "f__test-42"; each call replaces the template's msg_id.
            val msgId = "test${Random.nextInt()}"
            jo.put("msg_id", msgId)
            jo.put("agoo_msg_id", "f__$msgId")
            val umsg = UMessage(jo)
            // If no click handler is registered on the PushAgent, the safe call skips the message
            // and nothing happens; the handler receives the application context, not this dialog's
            // context.
            val handler = pushAgent.notificationClickHandler
            handler?.handleMessage(com.blankj.utilcode.util.Utils.getApp(), umsg)
        }

        private fun postUmengMessage(custom: Custom) {
            if ((custom as Any) is Observable<*>) {
                throw RuntimeException("io.reactivex.Observable can not to json")
            }
            // Same Observable guard as in clickNotification(nav); the Custom is then serialized
            // with disableHtmlGson.
            val json = disableHtmlGson.toJson(custom)
            // A fresh handler instance is created for each message and receives the JSON with an
            // empty extras map, so the message never passes through PushAgent.
            LiveUmengMessageHandler().also {
                it.dealWithCustomMessage(json, emptyMap())
            }
        }
    }
}
