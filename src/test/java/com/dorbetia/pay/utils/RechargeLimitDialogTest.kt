package com.dorbetia.pay.utils

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.Utils
import com.dorbetia.android.AndroidCommInit
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.dev.DevState
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.pay.IPayService
import com.dorbetia.pay.PayServiceImpl
import com.dorbetia.pay.widget.dialog.chargelimit.AdultChargeLimitDialog
import com.dorbetia.pay.widget.dialog.chargelimit.ConsumeHalfChargeLimitDialog
import com.dorbetia.network.Network
import java.io.IOException
import java.lang.reflect.Proxy
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** J14 guard: a recharge refused for a minor's limit opens the matching limit dialog. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RechargeLimitDialogTest {
    @Test
    fun limitCodesOpenTheirDialogAndOtherCodesAreLeftToTheCaller() {
        DevConstants.attachBaseContext(DevState.PUBLISH, "sahna", "", "", "com.dorbetia.live.kz")
        AndroidCommInit.init(RuntimeEnvironment.getApplication(), false)
        Utils.init(RuntimeEnvironment.getApplication())
        ServiceProviders.addService(IPayService::class.java, PayServiceImpl())
        // no server here: the dialogs' API calls fail as when offline
        Network.init(object : Network.ApiCreator {
            @Suppress("UNCHECKED_CAST")
            override fun <T> create(clazz: Class<T>, ktSerializer: Boolean): T =
                Proxy.newProxyInstance(clazz.classLoader, arrayOf(clazz)) { _, _, _ -> throw IOException("offline") } as T
        })
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fm = activity.supportFragmentManager

        assertTrue(ChargeLimitHelper.open(activity, 2026, "adults only"))
        // a code outside the limit set is mapped to the half-month limit
        assertTrue(ChargeLimitHelper.open(activity, ChargeLimitHelper.isChargeLimitCode(2099), "half month"))
        assertFalse(ChargeLimitHelper.open(activity, 500, "server error"))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(fm.findFragmentByTag("adultChargeLimitDialog") is AdultChargeLimitDialog)
        assertTrue(fm.findFragmentByTag("consumeHalfChargeLimitDialog") is ConsumeHalfChargeLimitDialog)
    }
}
