/*
 * Keeps recharge welfare flags in a named MMKV store and gates the feature's link and dialog. One
 * flag records that the first-recharge icon has been shown. The other records that the user asked
 * not to see the receive dialog again; the dialog's checkbox writes it, and showReceiveDialog
 * reads it before asking IPayService to show the dialog. Both flags default to false.
 */
package com.dorbetia.pay.rechargewelfare

import androidx.fragment.app.FragmentManager
import com.dorbetia.base.service.ServiceProviders
import com.dorbetia.live.base.bean.recharge.RechargeRewardBagConfigReceivedRsp
import com.dorbetia.live.base.utils.MMKVUtils
import com.dorbetia.pay.IPayService

object RechargeWelfareUtil {
    private const val MMKV_NAME = "RechargeWelfareUtil"
    private const val KEY_RECHARGE_WELFARE_ICON_SHOWED = "key_recharge_welfare_icon_showed"
    private const val KEY_RECHARGE_WELFARE_RECEIVE_DIALOG_SHOW = "key_recharge_welfare_receive_dialog_show"

    /**
     * zvod://app.example/openRechargeWelfareDialog
     */
    fun matchOpenRechargeWelfareDialog(url: String): Boolean {
        // A URL matches only if it starts with "zvod" and the part before the first "?" contains
        // "/openRechargeWelfareDialog"; a query after "?" is ignored.
        if (!url.startsWith("zvod")) return false
        val list = url.split("?")
        if (list.isEmpty()) return false
        return list[0].contains("/openRechargeWelfareDialog")
    }

    /**
     * 首充福利图标是否已经展示过的标记
     */
    fun hasRechargeWelfareIconShowed() : Boolean{
        return MMKVUtils.getInstance(MMKV_NAME)
            .getBoolean(KEY_RECHARGE_WELFARE_ICON_SHOWED, false)
    }

    /**
     * 首充福利图标已展示，标记
     */
    fun markRechargeWelfareIconShowed(){
        MMKVUtils.getInstance(MMKV_NAME)
            .put(KEY_RECHARGE_WELFARE_ICON_SHOWED, true)
    }

    /**
     * 展示首次进入APP的弹窗
     * @param item 数据
     * @param manager FragmentManager
     */
    fun showReceiveDialog(
        item: RechargeRewardBagConfigReceivedRsp,
        manager: FragmentManager
    ){
        //未选择“不再提醒”
        if (!MMKVUtils.getInstance(MMKV_NAME)
            .getBoolean(KEY_RECHARGE_WELFARE_RECEIVE_DIALOG_SHOW, false)) {
            // Reached only while the stored flag is false, which is its default; if no IPayService
            // is registered, nothing is shown.
            ServiceProviders.getService(IPayService::class.java)
                ?.showRechargeWelfareReceiveDialog(manager, item)

        }
    }

    /**
     * 标记本次首充后进入APP的弹窗不再提醒
     */
    fun markNeverShowReceiveDialog(neverShow: Boolean) {
        MMKVUtils.getInstance(MMKV_NAME)
            .put(KEY_RECHARGE_WELFARE_RECEIVE_DIALOG_SHOW, neverShow)
    }
}
