package com.dorbetia.live.push.chatroom

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.Utils
import com.dorbetia.android.AndroidCommInit
import com.dorbetia.android.drawable.ZpGradientDrawable
import com.dorbetia.android.utils.Toasty
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.dev.DevState
import com.dorbetia.comm.ZpEmpty
import com.dorbetia.comm.ZpServerResult
import com.dorbetia.live.R
import com.dorbetia.live.dao.RoomStatusDAO
import com.dorbetia.live.status.IRoomStatusDAO
import com.dorbetia.network.Network
import com.dorbetia.network.api.LiveRoomVoiceConfig
import com.dorbetia.network.api.VoiceGetConfigRspMsg
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * J9: the chat-room settings tell a failed config load by the network error alone, and a failed layout
 * save by the save-failed toast, the dialog staying open.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatRoomSettingSaveFailedTest {
    private var configResult = 0
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        DevConstants.attachBaseContext(DevState.PUBLISH, "sahna", "", "", "com.dorbetia.live.kz")
        AndroidCommInit.init(app, false)
        Utils.init(app)
        ZpGradientDrawable.pressColorRes = R.color.base_press
        Toasty.bgColorRes = R.color.base_bg_toast
        // as App does, so the dialog can read the room's layout and seats
        IRoomStatusDAO.getInstanceInvoke = { RoomStatusDAO.getInstance(it) }
        // the config answers with configResult; every save fails with the server's code 1
        Network.init(object : Network.ApiCreator {
            @Suppress("UNCHECKED_CAST")
            override fun <T> create(clazz: Class<T>, ktSerializer: Boolean): T =
                Proxy.newProxyInstance(clazz.classLoader, arrayOf(clazz)) { _, m, _ ->
                    if (m.name == "voiceGetConfig") ZpServerResult(result = configResult, data = VoiceGetConfigRspMsg(LiveRoomVoiceConfig()))
                    else ZpServerResult<ZpEmpty>(result = 1, message = "failed")
                } as T
        })
    }

    private fun show(): ChatRoomSettingDialog {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = ChatRoomSettingDialog.newInstance(0, 4001)
        dialog.show(activity.supportFragmentManager, "chatroom_setting")
        shadowOf(Looper.getMainLooper()).idle()
        return dialog
    }

    @Test
    fun failedConfigLoadShowsTheNetworkError() {
        configResult = 1
        show()
        assertEquals(app.getString(com.dorbetia.resource.R.string.network_error), toast())
    }

    @Test
    fun failedLayoutSaveIsShownAndTheDialogStays() {
        val dialog = show()
        dialog.binding.layout2.root.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        dialog.binding.confirmSwitch.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(com.dorbetia.resource.R.string.social_save_info_failed), toast())
        assertTrue(dialog.isAdded)
    }

    // Toasty shows its words in a view of its own
    private fun toast(): String? {
        fun text(v: android.view.View?): String? = when (v) {
            is android.widget.TextView -> v.text.toString()
            is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { text(v.getChildAt(it)) }
            else -> null
        }
        return ShadowToast.getTextOfLatestToast() ?: text(ShadowToast.getLatestToast()?.view)
    }
}
