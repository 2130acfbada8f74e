package com.dorbetia.pay.rechargewelfare

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.dorbetia.android.AndroidCommInit
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.dev.DevState
import com.dorbetia.pay.impl.R
import com.dorbetia.live.base.bean.recharge.RechargeRewardBagConfigReceivedRsp
import com.blankj.utilcode.util.Utils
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

/** The pay part's recharge success and welfare reminder dialogs keep what they were shown with when their screen is recreated. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PayRechargeDialogsRecreateTest {
    @Before
    fun setUp() {
        DevConstants.attachBaseContext(DevState.PUBLISH, "sahna", "", "", "com.dorbetia.live.kz")
        AndroidCommInit.init(RuntimeEnvironment.getApplication(), false)
        Utils.init(RuntimeEnvironment.getApplication())
    }

    @Test
    fun recreatedSuccessDialogShowsTheRechargedDiamonds() {
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        RechargeSuccessDialog.show(screen.get().supportFragmentManager, 600)
        shadowOf(Looper.getMainLooper()).idle()
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = screen.get().supportFragmentManager.findFragmentByTag("RechargeSuccessDialog") as RechargeSuccessDialog
        val message = dialog.requireView().findViewById<TextView>(R.id.tv_message).text.toString()
        assertTrue(message, message.contains("600"))
    }

    @Test
    fun recreatedReceiveDialogKeepsItsConfig() {
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val item = RechargeRewardBagConfigReceivedRsp().apply { configId = 5 }
        RechargeWelfareReceiveDialog.create(item).showAllowingStateLoss(screen.get().supportFragmentManager, RechargeWelfareReceiveDialog.TAG)
        shadowOf(Looper.getMainLooper()).idle()
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = screen.get().supportFragmentManager.findFragmentByTag(RechargeWelfareReceiveDialog.TAG) as RechargeWelfareReceiveDialog
        assertEquals(5, dialog.data?.configId)
    }
}
