package com.dorbetia.pay.utils

import android.app.Application
import androidx.fragment.app.FragmentActivity
import com.abc.def.ghi.ISelectPayWay
import com.blankj.utilcode.util.Utils
import com.dorbetia.android.AndroidCommInit
import com.dorbetia.android.drawable.ZpGradientDrawable
import com.dorbetia.android.utils.Toasty
import com.dorbetia.live.R
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.base.dev.DevState
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.live.bean.buy.PayInfoItem
import com.dorbetia.live.bean.buy.PayInfoType
import com.dorbetia.pay.IPayService
import com.dorbetia.pay.PayCustomCallback
import com.dorbetia.pay.PayResult
import com.dorbetia.pay.PayResultListener
import com.dorbetia.pay.PayServiceImpl
import com.dorbetia.pay.bean.buy.PayWayItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** J14: a recharge is refused locally, before any order, when its price or pay app does not allow it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BuyDiamondPayRulesTest {
    private val failed = mutableListOf<ISelectPayWay.PayWay>()

    private fun holder(): BuyDiamonPayHolder {
        // as App.attachBaseContext does before anything else
        DevConstants.attachBaseContext(DevState.PUBLISH, "sahna", "", "", "com.dorbetia.live.kz")
        AndroidCommInit.init(RuntimeEnvironment.getApplication(), false)
        Utils.init(RuntimeEnvironment.getApplication())
        ZpGradientDrawable.pressColorRes = R.color.base_press
        Toasty.bgColorRes = R.color.base_bg_toast
        ServiceProviders.addService(IPayService::class.java, PayServiceImpl())
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        return BuyDiamonPayHolder(activity, activity, object : PayCustomCallback() {},
            object : PayResultListener {
                override fun onResult(result: PayResult) {}
                override fun onPayFail(payWay: PayWayItem) { failed.add(payWay.type) }
            }, "test")
    }

    @Test
    fun customPriceOutOfRangeAndMissingAlipayAreRefused() {
        val holder = holder()
        assertFalse(holder.realPay(PayInfoItem(PayInfoType.CUSTOM).apply { price = 99 }))
        assertFalse(holder.realPay(PayInfoItem(PayInfoType.CUSTOM).apply { price = 1000001 }))
        assertEquals(listOf(ISelectPayWay.PayWay.WE_CHAT_PAY, ISelectPayWay.PayWay.WE_CHAT_PAY), failed)

        holder.onPayWayChange(PayWayItem(ISelectPayWay.PayWay.ALI_PAY))
        assertFalse(holder.realPay(PayInfoItem(PayInfoType.CUSTOM).apply { price = 600 }))
        assertEquals(ISelectPayWay.PayWay.ALI_PAY, failed.last())
        assertFalse(holder.isPaying())

        // bonus diamonds: 1230 for a price of 1234 at base 500
        assertEquals(1230, BuyDiamonPayHolder.getExtraDiamonds(1234, 500))
    }
}
