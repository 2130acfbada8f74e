package com.dorbetia.live.dialog.account

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.dorbetia.live.activity.FriendListActivity
import com.dorbetia.live.app.ServerRule
import com.dorbetia.live.app.WithProvidersTestRunner
import com.dorbetia.live.base.bean.follow.FollowStatus
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.login.LoginBridge
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J24 from a user card: u2 opens u1's fans from u1's card and sees u1's fans (u3 first), not u2's own (u1). */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class FollowAccountDialogOtherUserTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ServerRule()
    }

    @Test
    fun anotherUsersFansListIsTheirs() {
        val session = server.server.session(1002)
        LoginBridge.updateToken(session["open_id"] as String, session["token"] as String, 1)
        waitFor { DataJavaModule.isLogin() }
        val activity = Robolectric.buildActivity(FriendListActivity::class.java).setup().get()

        // what the card's Fans count does
        FollowAccountDialog.show(activity.supportFragmentManager, "1001", FollowStatus.FANS, false, 2, 2)
        waitFor { names(activity).isNotEmpty() }
        assertEquals("u3", names(activity).first())
    }

    private fun names(activity: FriendListActivity): Set<String> {
        val dialog = activity.supportFragmentManager.findFragmentByTag("FollowAccountDialog") as? DialogFragment
        val root = dialog?.dialog?.window?.decorView ?: return emptySet()
        val out = mutableSetOf<String>()
        fun walk(v: View) {
            if (v is TextView && v.id == com.dorbetia.live.R.id.tv_name && v.isShown) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    private fun waitFor(done: () -> Boolean) {
        val end = System.nanoTime() + 20_000_000_000L
        while (!done() && System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }
}
