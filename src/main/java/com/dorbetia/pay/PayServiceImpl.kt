/*
 * Implements IPayService: constructing it registers LiveBuyDiamondActivityKt under two router
 * paths, and its methods turn service calls into shown dialogs or a pay SDK instance. Charge-limit
 * codes are routed to one of four dialog classes, recharge and install-tip dialogs are shown on
 * the given context or FragmentManager, and the success and install-tip methods return the dialog
 * they showed.
 */
package com.dorbetia.pay

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import androidx.fragment.app.FragmentManager
import com.dorbetia.live.base.bean.recharge.RechargeRewardBagConfigReceivedRsp
import com.dorbetia.live.base.widget.dialog.BaseDialogFragment
import com.dorbetia.pay.activity.LiveBuyDiamondActivityKt
import com.dorbetia.pay.rechargewelfare.RechargeSuccessDialog
import com.dorbetia.pay.rechargewelfare.RechargeWelfareDialog
import com.dorbetia.pay.rechargewelfare.RechargeWelfareReceiveDialog
import com.dorbetia.pay.widget.dialog.chargelimit.AdultChargeLimitDialog
import com.dorbetia.pay.widget.dialog.chargelimit.ConsumeChargeLimitDialog
import com.dorbetia.pay.widget.dialog.chargelimit.ConsumeHalfChargeLimitDialog
import com.dorbetia.pay.widget.dialog.chargelimit.RealNameChargeLimitDialog
import com.dorbetia.pay.widget.dialog.pay.PayInstallTipDialog
import com.dorbetia.router.RouterHolder

class PayServiceImpl : IPayService {
    /**
     * Runs on every construction, but both keys map to the same activity, so a later instance only
     * rewrites identical entries in the shared RouterHolder.pageMap.
     */
    init {
        RouterHolder.pageMap["/Live/LiveBuy"] = LiveBuyDiamondActivityKt::class.java
        RouterHolder.pageMap["/LiveBuy"] = LiveBuyDiamondActivityKt::class.java
    }

    override fun onInit() {
        super.onInit()
    }

    /**
     * Returns true only when type is a known limit code, after showing the matching dialog with
     * msg; any other code shows nothing and returns false. For example 2029 opens the consume
     * dialog and 1234 returns false.
     */
    override fun openChargeLimitDialog(context: Context, type: Int, msg: String): Boolean {
        return when (type) {
            6023,
            2027 ->
            {
                RealNameChargeLimitDialog.create(msg).show(context, "realNameChargeLimitDialog")
                true
            }
            2026 -> {
                AdultChargeLimitDialog.create(msg).show(context, "adultChargeLimitDialog")
                true
            }
            2028,
            2029,
            2030 -> {
                ConsumeChargeLimitDialog.create(msg).show(context, "consumeChargeLimitDialog")
                true
            }
            2031,
            2032 -> {
                // Only this dialog receives type as well as msg, so it can tell 2031 from 2032.
                ConsumeHalfChargeLimitDialog.create(type, msg).show(context, "consumeHalfChargeLimitDialog")
                true
            }
            else -> false
        }
    }

    override fun createPaySdk(activity: Activity): IPaySdk = PaySdkKt(activity)

    override fun showRechargeSuccessDialog(fm: FragmentManager, diamond: Int): BaseDialogFragment {
        return RechargeSuccessDialog.show(fm, diamond)
    }

    override fun showRechargeWelfareDialog(fm: FragmentManager, configId: Int?, type: Int) {
        RechargeWelfareDialog.create(configId, type).showAllowingStateLoss(fm, "RechargeWelfareDialog")
    }

    override fun showRechargeWelfareReceiveDialog(fm: FragmentManager, item: RechargeRewardBagConfigReceivedRsp) {
        RechargeWelfareReceiveDialog.create(item).showAllowingStateLoss(fm, "RechargeWelfareReceiveDialog")
    }

    /**
     * The safe call drops content when the dialog has no arguments bundle. A non-null bitmap goes
     * through postValue, so observers get it asynchronously on the main thread, not during this
     * call.
     */
    override fun showPayInstallTipDialog(context: Context, content: String?, qrCodeBitmap: Bitmap?): BaseDialogFragment {
        val dialog = PayInstallTipDialog()
        dialog.arguments?.putString("content", content)
        if (qrCodeBitmap != null) {
            dialog.qrCodeLiveData.postValue(qrCodeBitmap)
        }
        dialog.show(context, "pay_install_tip_dialog")
        return dialog
    }
}
