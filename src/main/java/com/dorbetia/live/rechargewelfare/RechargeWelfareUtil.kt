/*
 * Recognises links for the recharge-welfare dialog and keeps two flags in one MMKV store: whether
 * the welfare icon has been shown, and whether the receive dialog is suppressed. showReceiveDialog
 * reads the flag that markNeverShowReceiveDialog writes, so the dialog stays hidden only after
 * that call stores true.
 */
package com.dorbetia.live.rechargewelfare

import androidx.fragment.app.FragmentManager
import com.dorbetia.live.base.bean.recharge.RechargeRewardBagConfigReceivedRsp
import com.dorbetia.live.base.utils.MMKVUtils

object RechargeWelfareUtil {
    private const val MMKV_NAME = "RechargeWelfareUtil"
    private const val KEY_RECHARGE_WELFARE_ICON_SHOWED = "key_recharge_welfare_icon_showed"
    private const val KEY_RECHARGE_WELFARE_RECEIVE_DIALOG_SHOW = "key_recharge_welfare_receive_dialog_show"
    fun matchOpenRechargeWelfareDialog(url: String): Boolean{
        if (url.startsWith("zvod")){
            val list = url.split("?")
            if (list.isNotEmpty()){
                if (list[0].contains("/openRechargeWelfareDialog")){
                    return true
                }
            }
        }
        return false
    }

    fun hasRechargeWelfareIconShowed(): Boolean{
        return MMKVUtils.getInstance(MMKV_NAME).getBoolean(KEY_RECHARGE_WELFARE_ICON_SHOWED, false)
    }
    fun markRechargeWelfareIconShowed(){
        MMKVUtils.getInstance(MMKV_NAME).put(KEY_RECHARGE_WELFARE_ICON_SHOWED, true)
    }


    fun showReceiveDialog(item: RechargeRewardBagConfigReceivedRsp, manager: FragmentManager){
        // An unset key reads as false, so the dialog shows until true is stored; storing false
        // again re-enables it.
        val result = MMKVUtils.getInstance(MMKV_NAME).getBoolean(KEY_RECHARGE_WELFARE_RECEIVE_DIALOG_SHOW, false)
        if (result){
            return
        }
        RechargeWelfareReceiveDialog.instance(item).showAllowingStateLoss(manager, "RechargeWelfareReceiveDialog")
    }

    fun markNeverShowReceiveDialog(check: Boolean){
        MMKVUtils.getInstance(MMKV_NAME).put(KEY_RECHARGE_WELFARE_RECEIVE_DIALOG_SHOW, check)
    }

}
