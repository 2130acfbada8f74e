package com.dorbetia.live.widget.dialog

import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.dorbetia.android.AndroidCommInit
import com.dorbetia.android.drawable.ZpGradientDrawable
import com.dorbetia.android.utils.Toasty
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.dev.DevState
import com.dorbetia.live.R
import com.dorbetia.network.Network
import com.blankj.utilcode.util.Utils
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.IOException
import java.lang.reflect.Proxy
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * J36: the silence dialog sends the chosen duration in seconds for the user it was opened on, with
 * "forever" sent as -1 hour.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SilenceDurationSentTest {
    private val sent = LinkedBlockingQueue<Pair<Any?, Any?>>()

    @Before
    fun setUp() {
        DevConstants.attachBaseContext(DevState.PUBLISH, "sahna", "", "", "com.dorbetia.live.kz")
        AndroidCommInit.init(RuntimeEnvironment.getApplication(), false)
        Utils.init(RuntimeEnvironment.getApplication())
        ZpGradientDrawable.pressColorRes = R.color.base_press
        Toasty.bgColorRes = R.color.base_bg_toast
        // the silence call records its expire and id, then fails as when offline
        Network.init(object : Network.ApiCreator {
            @Suppress("UNCHECKED_CAST")
            override fun <T> create(clazz: Class<T>, ktSerializer: Boolean): T =
                Proxy.newProxyInstance(clazz.classLoader, arrayOf(clazz)) { _, method, args ->
                    if (method.name == "liveRoomSilence") sent.add(args[0] to args[1])
                    throw IOException("offline")
                } as T
        })
    }

    @Test
    fun chosenDurationIsSentInSeconds() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = SilenceDialog.create("u7")
        dialog.show(activity.supportFragmentManager, "silence")
        shadowOf(Looper.getMainLooper()).idle()
        val options = dialog.requireView().findViewById<ViewGroup>(R.id.layout_options)!!
        val positive = dialog.requireView().findViewById<android.view.View>(R.id.tv_positive)!!

        positive.performClick() // first option preselected: 1 hour
        assertEquals(3600 to "u7", sent.poll(5, TimeUnit.SECONDS))
        options.getChildAt(2).performClick() // one week
        positive.performClick()
        assertEquals(7 * 24 * 3600 to "u7", sent.poll(5, TimeUnit.SECONDS))
        options.getChildAt(3).performClick() // forever
        positive.performClick()
        assertEquals(-3600 to "u7", sent.poll(5, TimeUnit.SECONDS))
    }
}
