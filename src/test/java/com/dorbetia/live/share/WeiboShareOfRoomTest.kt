package com.dorbetia.live.share

import android.graphics.Bitmap
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.dorbetia.live.activity.FriendListActivity
import com.dorbetia.live.app.ServerRule
import com.dorbetia.live.app.WithProvidersTestRunner
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.login.LoginBridge
import com.dorbetia.live.base.wechat.ImageCallback
import com.dorbetia.live.base.wechat.ImageLoad
import com.dorbetia.live.viewmodel.ShareModel
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** J28: Weibo from a room's share sheet shares the room's cover and words and ends, as WeChat and QQ do here, in "not installed". */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class WeiboShareOfRoomTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ServerRule()
    }

    @Test
    fun weiboEndsInNotInstalled() {
        val session = server.server.session(1002)
        LoginBridge.updateToken(session["open_id"] as String, session["token"] as String, 1)
        waitFor { DataJavaModule.isLogin() }
        val activity = Robolectric.buildActivity(FriendListActivity::class.java).setup().get()
        // the room's cover as the stand-in answers it, already loaded once by the room's screen
        val cover = server.server.url() + "media/cover/room_default.png"
        var loaded = false
        ImageLoad.loadImage(activity, cover, object : ImageCallback { override fun invoke(bitmap: Bitmap?) { loaded = bitmap != null } })
        waitFor { loaded }
        val dialog = ShareDialog.create(2001, cover, null, "直播间底部按钮")
        dialog.show(activity, "ShareDialog")
        waitFor { find(dialog.dialog?.window?.decorView, "Weibo") != null }

        // the sheet's share entries come from the server
        waitFor { ViewModelProvider(activity)[ShareModel::class.java].shareMapData.value != null }

        var tap = find(dialog.dialog!!.window!!.decorView, "Weibo")!!
        while (!tap.isClickable) tap = tap.parent as View
        tap.performClick()
        waitFor { ShadowToast.shownToastCount() > 0 }
        assertEquals("Weibo is not installed", ShadowToast.getTextOfLatestToast() ?: text(ShadowToast.getLatestToast()?.view))
    }

    private fun find(v: View?, words: String): View? = when {
        v is TextView && v.text.toString() == words -> v
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it), words) }
        else -> null
    }

    private fun text(v: View?): String? = when (v) {
        is TextView -> v.text.toString()
        is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { text(v.getChildAt(it)) }
        else -> null
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.nanoTime() + 10_000_000_000L
        while (!done() && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
