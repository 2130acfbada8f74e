package com.dorbetia.live.rechargewelfare

import android.app.Application
import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.dorbetia.android.AndroidCommInit
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.dev.DevState
import com.dorbetia.live.R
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
import com.dorbetia.pay.rechargewelfare.RechargeSuccessDialog as PayRechargeSuccessDialog
import com.dorbetia.pay.rechargewelfare.RechargeWelfareReceiveDialog as PayRechargeWelfareReceiveDialog

/**
 * The recharge success and welfare reminder dialogs, this part's and the pay part's, keep what they were shown with
 * when their screen is recreated.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RechargeDialogsRecreateTest {
    @Before
    fun setUp() {
        DevConstants.attachBaseContext(DevState.PUBLISH, "sahna", "", "", "com.dorbetia.live.kz")
        AndroidCommInit.init(RuntimeEnvironment.getApplication(), false)
        Utils.init(RuntimeEnvironment.getApplication())
    }

    /** Shows a dialog on a screen, recreates the screen and returns the dialog found again under [tag]. */
    private inline fun <reified T : Fragment> recreated(tag: String, show: (FragmentManager) -> Unit): T {
        val screen = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        show(screen.get().supportFragmentManager)
        shadowOf(Looper.getMainLooper()).idle()
        screen.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        return screen.get().supportFragmentManager.findFragmentByTag(tag) as T
    }

    @Test
    fun recreatedSuccessDialogsShowTheRechargedDiamonds() {
        val live = recreated<RechargeSuccessDialog>("RechargeSuccessDialog") { RechargeSuccessDialog.show(600, it) }
        val pay = recreated<PayRechargeSuccessDialog>("RechargeSuccessDialog") { PayRechargeSuccessDialog.show(it, 600) }
        for (message in listOf(
            live.requireView().findViewById<TextView>(R.id.tv_message).text.toString(),
            pay.requireView().findViewById<TextView>(com.dorbetia.pay.impl.R.id.tv_message).text.toString(),
        )) assertTrue(message, message.contains("600"))
    }

    @Test
    fun recreatedReceiveDialogsKeepTheirConfig() {
        val item = RechargeRewardBagConfigReceivedRsp().apply { configId = 5 }
        val live = recreated<RechargeWelfareReceiveDialog>(RechargeWelfareReceiveDialog.TAG) {
            RechargeWelfareReceiveDialog.instance(item).showAllowingStateLoss(it, RechargeWelfareReceiveDialog.TAG)
        }
        val pay = recreated<PayRechargeWelfareReceiveDialog>(PayRechargeWelfareReceiveDialog.TAG) {
            PayRechargeWelfareReceiveDialog.create(item).showAllowingStateLoss(it, PayRechargeWelfareReceiveDialog.TAG)
        }
        assertEquals(5, live.data?.configId)
        assertEquals(5, pay.data?.configId)
    }
}
