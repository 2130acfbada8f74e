package com.dorbetia.pay

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.abc.def.ghi.ISelectPayWay
import com.dorbetia.live.app.ServerRule
import com.dorbetia.live.app.WithProvidersTestRunner
import com.dorbetia.live.base.bean.pay.OrderItem
import com.dorbetia.pay.bean.buy.PayWayItem
import com.lorrelix.pay.sdk.library.LantarexSdk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * J14/J17: the pay page says paid but the server still has the order pending; the SDK polls the order for its
 * few seconds and then ends the payment with a timeout, instead of polling on for good.
 */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class PaySdkPaidOrderPendingTest {
    companion object {
        @get:ClassRule @JvmStatic val server = ServerRule(agreed = true)
    }

    private fun <T> await(get: () -> T?): T {
        // the main looper's clock moves on as real time does, so delayed work runs
        repeat(400) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25)); get()?.let { return it }; Thread.sleep(25) }
        throw AssertionError("no answer")
    }

    @Test
    fun aPaidPageWithTheOrderStillPendingEndsAfterItsWait() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val sdk = PayServiceImpl().createPaySdk(activity)
        var ready: Boolean? = null
        sdk.init(true, object : PayCustomCallback() {
            override fun onInit(success: Boolean, code: Int, msg: String) { ready = success }
        })
        assertTrue(await { ready })

        var result: PayResult? = null
        sdk.setPayWay(PayWayItem(ISelectPayWay.PayWay.ALI_PAY))
        sdk.sdkPay(OrderItem().apply { appOrder = "LO18"; total = 600; goodsName = "60 diamonds" }, object : PayResultListener {
            override fun onResult(r: PayResult) { result = r }
            override fun onPayFail(payWay: PayWayItem) {}
        })
        val page = await { shadowOf(activity).nextStartedActivityForResult }
        val order = server.server.state.find("pay_orders", "app_order", "LO18")!!

        // the pay page hands back "paid" as it does when its script reports success
        LantarexSdk.getInstance().onActivityResult(page.requestCode, Activity.RESULT_OK, Intent().putExtra("error_code", 0))
        val ended = await { result }
        assertEquals(-1, ended.resultCode)
        assertEquals(1013, ended.errorCode)
        assertEquals(1, order["status"])
    }
}
