/*
 * Service contract through which other modules reach the pay feature: it creates an IPaySdk for an
 * activity and shows the charge-limit, recharge welfare, recharge success and install-hint
 * dialogs.
 */
package com.dorbetia.pay

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import androidx.fragment.app.FragmentManager
import com.dorbetia.base.service.IService
import com.dorbetia.live.base.bean.recharge.RechargeRewardBagConfigReceivedRsp
import com.dorbetia.live.base.widget.dialog.BaseDialogFragment

interface IPayService : IService {

    fun openChargeLimitDialog(context: Context, type: Int, msg: String): Boolean

    fun showRechargeWelfareReceiveDialog(
        fm: FragmentManager,
        item: RechargeRewardBagConfigReceivedRsp
    )

    /**
     * Because configId has a default but type does not, a caller that omits configId must pass
     * type by name.
     */
    fun showRechargeWelfareDialog(fm: FragmentManager, configId: Int? = null, type: Int)

    fun showRechargeSuccessDialog(fm: FragmentManager, diamond: Int): BaseDialogFragment

    /**
     * 创建支付Sdk
     */
    fun createPaySdk(activity: Activity): IPaySdk

    /**
     * 提示用户安装必要的支付软件
     */
    fun showPayInstallTipDialog(context: Context, content: String?, qrCodeBitmap: Bitmap?): BaseDialogFragment
}
