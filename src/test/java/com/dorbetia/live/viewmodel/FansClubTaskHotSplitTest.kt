package com.dorbetia.live.viewmodel

import android.app.Application
import com.blankj.utilcode.util.Utils
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.dev.DevState
import com.dorbetia.live.bean.socket.Hot
import com.dorbetia.network.Network
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.IOException
import java.lang.reflect.Proxy

/** J13: a room hot message carrying the fans-task share splits the pendant's hot into origin and fans-task parts. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FansClubTaskHotSplitTest {
    @Test
    fun hotWithFansTaskExtraIsSplitIntoOriginAndFansTask() {
        DevConstants.attachBaseContext(DevState.PUBLISH, "sahna", "", "", "com.dorbetia.live.kz")
        Utils.init(RuntimeEnvironment.getApplication())
        // no server here: any call fails as offline; this rule needs none
        Network.init(object : Network.ApiCreator {
            @Suppress("UNCHECKED_CAST")
            override fun <T> create(clazz: Class<T>, ktSerializer: Boolean): T =
                Proxy.newProxyInstance(clazz.classLoader, arrayOf(clazz)) { _, _, _ -> throw IOException("offline") } as T
        })
        val viewModel = FansClubPendantViewModel()
        assertEquals(FansTaskHotModel(0, 0), viewModel.realTimeFansClubAppendValue.value)

        // a hot message without the fans-task share leaves the value as it was
        EventBus.getDefault().post(Hot(50, mapOf("other" to 5)))
        assertEquals(FansTaskHotModel(0, 0), viewModel.realTimeFansClubAppendValue.value)

        EventBus.getDefault().post(Hot(100, mapOf("live_fans_task" to 20, "other" to 5)))
        assertEquals(FansTaskHotModel(75, 20), viewModel.realTimeFansClubAppendValue.value)
        EventBus.getDefault().unregister(viewModel)
    }
}
