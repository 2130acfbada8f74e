package com.dorbetia.live.room.redpaper.viewmodel

import android.app.Application
import android.os.Looper
import com.dorbetia.comm.ZpServerException
import com.dorbetia.comm.ZpServerResult
import com.dorbetia.live.base.bean.redpacket.LiveRedpacketConditionItem
import com.dorbetia.network.Network
import java.io.IOException
import java.lang.reflect.Proxy
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J12 guard: a send refused by the server for lack of diamonds (2009) raises the dedicated flag. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SendRedpacketDiamondCheckTest {
    private var sendResult = 2009

    private fun <T> waitFor(read: () -> T?): T? {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(10)
        }
        return null
    }

    @Test
    fun notEnoughDiamondsIsFlaggedAndOtherRefusalsAreOnlyErrors() {
        // the server's answer to /api/live_redpacket/send/; nothing else is reachable here
        Network.init(object : Network.ApiCreator {
            @Suppress("UNCHECKED_CAST")
            override fun <T> create(clazz: Class<T>, ktSerializer: Boolean): T =
                Proxy.newProxyInstance(clazz.classLoader, arrayOf(clazz)) { _, method, _ ->
                    if (method.name == "liveRedpacketSend") ZpServerResult<Any>(result = sendResult, message = "refused")
                    else throw IOException("offline")
                } as T
        })

        val model = RedpacketViewModel()
        model.sendRedpacket(7, 1000, 10, 5, LiveRedpacketConditionItem())
        val error = waitFor { model.sendRedpacketLiveData.errorLiveData.value } as ZpServerException
        assertEquals(2009, error.result)
        assertTrue(waitFor { model.diamondNoEnoughLiveData.value } == true)

        sendResult = 3001
        val other = RedpacketViewModel()
        other.sendRedpacket(7, 1000, 10, 5, LiveRedpacketConditionItem())
        assertEquals(3001, (waitFor { other.sendRedpacketLiveData.errorLiveData.value } as ZpServerException).result)
        assertNull(other.diamondNoEnoughLiveData.value)
    }
}
