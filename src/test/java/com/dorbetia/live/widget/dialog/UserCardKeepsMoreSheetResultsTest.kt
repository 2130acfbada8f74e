package com.dorbetia.live.widget.dialog

import android.os.Looper
import com.dorbetia.live.activity.FriendListActivity
import com.dorbetia.live.app.ServerRule
import com.dorbetia.live.app.WithProvidersTestRunner
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.login.LoginBridge
import com.dorbetia.live.bean.live_room.BlockUserRsp
import com.dorbetia.live.widget.dialog.report.UserCardMoreDialog
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J36, J40: what the card's More sheet reports stays on the open card: a block, and a removed manager going back to a
 * common user (role 0), so that the sheet opened again reads Unblock and offers Mute.
 */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class UserCardKeepsMoreSheetResultsTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = ServerRule()
    }

    @Test
    fun blockAndManagerChangesStayOnTheCard() {
        val session = server.server.session(1001)
        LoginBridge.updateToken(session["open_id"] as String, session["token"] as String, 1)
        waitFor { DataJavaModule.isLogin() }
        val activity = Robolectric.buildActivity(FriendListActivity::class.java).setup().get()
        val card = UserCardDialog(activity, "1003", 2001, from = "test")
        card.show()
        waitFor { card.account != null }
        assertEquals(0, card.account!!.role)

        card.requireView().findViewById<android.view.View>(com.dorbetia.live.R.id.ivMore)!!.performClick()
        waitFor { activity.supportFragmentManager.findFragmentByTag("UserCardReportDialog") != null }
        val sheet = activity.supportFragmentManager.findFragmentByTag("UserCardReportDialog") as UserCardMoreDialog
        runBlocking { sheet.blockFlow.emit(BlockUserRsp("1003", true)) }
        waitFor { card.account!!.inMyBlack }
        assertTrue(card.account!!.inMyBlack)

        // set as manager, then removed
        sheet.dialogDismissEvent.tryEmit(UserCardMoreDialog.DismissEvent(UserCardMoreDialog.DISMISS_ANCHOR_MANAGE))
        waitFor { card.account!!.role == 1 }
        assertEquals(1, card.account!!.role)
        sheet.dialogDismissEvent.tryEmit(UserCardMoreDialog.DismissEvent(UserCardMoreDialog.DISMISS_ANCHOR_MANAGE))
        waitFor { card.account!!.role != 1 }
        assertEquals(0, card.account!!.role)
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
