package com.dorbetia.live.party.dialog

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.Utils
import com.dorbetia.android.AndroidCommInit
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.dev.DevState
import com.dorbetia.common.network.websocket.ConnectionManager
import com.dorbetia.network.Network
import com.dorbetia.network.api.AccountItem
import com.dorbetia.network.api.LiveRoomPartyCanInviteAccount
import com.dorbetia.network.api.LiveRoomPartySeatInvite
import java.io.IOException
import java.lang.reflect.Proxy
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J9: the streamer's invite list reads u3's refusal as the server sends it (10214), so u3's row drops its countdown
 * and a tap invites again (the list read the answer as 10313 and the row kept cancelling the dead invitation).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PartyInviteRefusedRowInvitesAgainTest {
    @Test
    fun aRefusedInvitationLeavesTheRowFree() {
        DevConstants.attachBaseContext(DevState.PUBLISH, "sahna", "", "", "com.dorbetia.live.kz")
        AndroidCommInit.init(RuntimeEnvironment.getApplication(), false)
        Utils.init(RuntimeEnvironment.getApplication())
        Network.init(object : Network.ApiCreator {
            @Suppress("UNCHECKED_CAST")
            override fun <T> create(clazz: Class<T>, ktSerializer: Boolean): T =
                Proxy.newProxyInstance(clazz.classLoader, arrayOf(clazz)) { _, _, _ -> throw IOException("offline") } as T
        })
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = PartyCanInviteListDialog.create(2001, 1)
        dialog.show(activity.supportFragmentManager, "invite")
        shadowOf(Looper.getMainLooper()).idle()
        val u3 = AccountItem(id = "1003", nickname = "u3")
        val invite = LiveRoomPartySeatInvite(account = u3, expireAt = (System.currentTimeMillis() / 1000 + 30).toInt())
        dialog.adapter.setList(listOf(LiveRoomPartyCanInviteAccount(u3, invite)))

        // u3 refuses: the server's answer to the streamer
        ConnectionManager.get().onReceivedMessage(
            """{"msg_id":10214,"body":{"data":"{\"room_id\":2001,\"account\":{\"id\":\"1003\"},\"is_accept\":false}","result":0,"message":""}}"""
        )
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(dialog.adapter.getItem(0).invite)
    }

    @Test
    fun anAcceptedInvitationLeavesTheOtherRowsCountdownRight() {
        DevConstants.attachBaseContext(DevState.PUBLISH, "sahna", "", "", "com.dorbetia.live.kz")
        AndroidCommInit.init(RuntimeEnvironment.getApplication(), false)
        Utils.init(RuntimeEnvironment.getApplication())
        Network.init(object : Network.ApiCreator {
            @Suppress("UNCHECKED_CAST")
            override fun <T> create(clazz: Class<T>, ktSerializer: Boolean): T =
                Proxy.newProxyInstance(clazz.classLoader, arrayOf(clazz)) { _, _, _ -> throw IOException("offline") } as T
        })
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = PartyCanInviteListDialog.create(2001, 1)
        dialog.show(activity.supportFragmentManager, "invite")
        shadowOf(Looper.getMainLooper()).idle()
        val now = (System.currentTimeMillis() / 1000).toInt()
        val u3 = AccountItem(id = "1003", nickname = "u3")
        val u4 = AccountItem(id = "1004", nickname = "u4")
        dialog.adapter.setList(listOf(
            LiveRoomPartyCanInviteAccount(u3, LiveRoomPartySeatInvite(account = u3, expireAt = now + 30)),
            LiveRoomPartyCanInviteAccount(u4, LiveRoomPartySeatInvite(account = u4, expireAt = now)),
        ))

        // u3 accepts, so u3's row goes while the countdown runs; u4's run-out invitation is then cleared
        ConnectionManager.get().onReceivedMessage(
            """{"msg_id":10214,"body":{"data":"{\"room_id\":2001,\"account\":{\"id\":\"1003\"},\"is_accept\":true}","result":0,"message":""}}"""
        )
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals("1004", dialog.adapter.getItem(0).account?.id)
        assertNull(dialog.adapter.getItem(0).invite)
    }
}
