package com.dorbetia.pay

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import com.abc.def.ghi.ISelectPayWay
import com.dorbetia.live.app.ServerRule
import com.dorbetia.live.app.WithProvidersTestRunner
import com.dorbetia.live.base.bean.pay.OrderItem
import com.dorbetia.pay.bean.buy.PayWayItem
import com.lorrelix.pay.sdk.library.LantarexSdk
import com.lorrelix.pay.sdk.library.WebPayActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * J17: the app's pay step goes through the pay SDK to its server: the SDK sets up from the server's config, the
 * server creates the order pending, and its web pay page, left without paying, ends the payment cancelled with the
 * order still unpaid.
 */
@RunWith(WithProvidersTestRunner::class)
@Config(instrumentedPackages = ["com.dorbetia.live.app.App"])
class PaySdkWebPayTest {
    companion object {
        @get:ClassRule @JvmStatic val server = ServerRule(agreed = true)
    }

    private fun <T> await(get: () -> T?): T {
        repeat(400) { shadowOf(Looper.getMainLooper()).idle(); get()?.let { return it }; Thread.sleep(25) }
        throw AssertionError("no answer")
    }

    @Test
    fun aWebPayLeftUnpaidEndsCancelled() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val sdk = PayServiceImpl().createPaySdk(activity)
        var ready: Boolean? = null
        sdk.init(true, object : PayCustomCallback() {
            override fun onInit(success: Boolean, code: Int, msg: String) { ready = success }
        })
        assertTrue(await { ready })

        var result: PayResult? = null
        sdk.setPayWay(PayWayItem(ISelectPayWay.PayWay.ALI_PAY))
        sdk.sdkPay(OrderItem().apply { appOrder = "LO17"; total = 600; goodsName = "60 diamonds" }, object : PayResultListener {
            override fun onResult(r: PayResult) { result = r }
            override fun onPayFail(payWay: PayWayItem) {}
        })
        val page = await { shadowOf(activity).nextStartedActivityForResult }
        val order = server.server.state.find("pay_orders", "app_order", "LO17")!!
        assertEquals(600L, order["amount"])
        assertTrue(page.intent.getStringExtra(WebPayActivity.EXTRA_PAY_URL)!!.endsWith("/pay/web/" + order["order_id"]))

        // the person leaves the pay page, and the host hands its result to the SDK as the room's activity does
        val web = Robolectric.buildActivity(WebPayActivity::class.java, page.intent).setup().get()
        web.onBackPressed()
        LantarexSdk.getInstance().onActivityResult(page.requestCode, shadowOf(web).resultCode, shadowOf(web).resultIntent)
        assertEquals(-2, await { result }.resultCode)
        assertEquals(1, order["status"])
    }
}
