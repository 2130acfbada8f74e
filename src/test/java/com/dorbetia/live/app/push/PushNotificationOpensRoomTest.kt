package com.dorbetia.live.app.push

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import com.dorbetia.live.activity.LiveDetailActivity
import com.dorbetia.live.app.ServerRule
import com.dorbetia.live.app.WithProvidersTestRunner
import com.umeng.message.UmengIntentService
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J48: a "streamer is live" message, handed to the push SDK's `UmengIntentService` as its channel delivers one (the
 * SDK queues it as a job for its callback service, which hands it to the app's handler), shows its notification, and
 * a tap on it opens the room its NAV names.
 */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class PushNotificationOpensRoomTest {
    companion object {
        @get:ClassRule @JvmStatic val server = ServerRule(agreed = true)
    }

    @Test
    fun aLiveNoticeOpensItsRoom() {
        val app = RuntimeEnvironment.getApplication()
        UmengHelper.init(app)
        val nav = JSONObject().put("navName", "LiveRoom").put("action", "navPush").put("navParams", JSONObject().put("roomId", 2001))
        val msg = JSONObject().put("display_type", "notification").put("msg_id", "uPUSHTEST000000000001")
            .put("body", JSONObject().put("after_open", "go_app").put("title", "u1 is live").put("text", "Come in").put("ticker", "u1 is live"))
            .put("extra", JSONObject().put("NAV", nav.toString()))
        UmengIntentService::class.java.getDeclaredMethod("onMessage", Context::class.java, Intent::class.java).apply { isAccessible = true }
            .invoke(Robolectric.setupService(UmengIntentService::class.java), app, Intent().putExtra("body", msg.toString()).putExtra("id", "uPUSHTEST000000000001"))

        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        repeat(100) { if (notifications.allNotifications.isEmpty()) Thread.sleep(50).also { shadowOf(Looper.getMainLooper()).idle() } }
        val shown = notifications.allNotifications
        assertEquals(listOf("u1 is live"), shown.map { it.extras.getCharSequence("android.title").toString() })
        shown[0].contentIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        val room = shadowOf(app).nextStartedActivity
        assertEquals(LiveDetailActivity::class.java.name, room.component!!.className)
        assertEquals(2001, room.getIntExtra("roomId", 0))
    }
}
