package com.dorbetia.live.room.redpaper.dialog

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.Utils
import com.dorbetia.android.AndroidCommInit
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.dev.DevState
import com.dorbetia.live.base.bean.redpacket.LiveRedpacketConditionItem
import com.dorbetia.live.base.bean.redpacket.LiveRedpacketItem
import com.dorbetia.live.base.bean.room.AccountItem
import com.dorbetia.live.room.redpaper.bean.RedpacketFinishEvent
import com.dorbetia.live.room.redpaper.viewmodel.RedpacketViewModel
import com.dorbetia.network.Network
import com.dorbetia.network.api.LiveRedpacketReceiveRspMsg
import java.io.IOException
import java.lang.reflect.Proxy
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J12: a grabbed packet's finish event reaches the flow the room's red packet button and controller
 * collect, so the packet leaves the room's list (it used to go to EventBus, where no one listens).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RedPacketDialogFinishTest {
    @Test
    fun grabbedPacketFinishesOnTheFlow() {
        DevConstants.attachBaseContext(DevState.PUBLISH, "sahna", "", "", "com.dorbetia.live.kz")
        AndroidCommInit.init(RuntimeEnvironment.getApplication(), false)
        Utils.init(RuntimeEnvironment.getApplication())
        Network.init(object : Network.ApiCreator {
            @Suppress("UNCHECKED_CAST")
            override fun <T> create(clazz: Class<T>, ktSerializer: Boolean): T =
                Proxy.newProxyInstance(clazz.classLoader, arrayOf(clazz)) { _, _, _ -> throw IOException("offline") } as T
        })
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val finished = mutableListOf<RedpacketFinishEvent>()
        activity.lifecycleScope.launch { RedpacketFinishEvent.flow.collect { finished.add(it) } }
        val packet = LiveRedpacketItem("rp7", AccountItem(), null, 10, 1, 10, 1, LiveRedpacketConditionItem(), null, 0, 0, 1)
        val dialog = RedPacketDialog.create(packet, false, "", 2001)
        dialog.show(activity.supportFragmentManager, "redpacket")
        shadowOf(Looper.getMainLooper()).idle()

        // the server's answer to the grab: result 1, got 10 diamonds
        ViewModelProvider(dialog)[RedpacketViewModel::class.java].receiveLiveData
            .postValue(LiveRedpacketReceiveRspMsg(diamond = 10, result = 1))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("rp7" to 1), finished.map { it.redpacket.id to it.type })
    }
}
