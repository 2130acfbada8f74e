/*
 * Sends analytics events for the recharge-gift popup and its entrance through SaUtils.track. Each
 * method builds a fresh SaData, fills the from, type or status columns, and tracks it under its
 * own page key. Integer types are first turned into readable labels by getTypeString.
 */
package com.dorbetia.live.rechargewelfare

import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.teledata.SaUtils

object RechargeSaDataUtil {

    /**
     * 页面曝光pv
     */
    fun reportRechargeGiftPopEntranceShow(from: String) {
        val data = SaData()
        data.putString(SaCol.FROM, from)
        SaUtils.track(SaPage.RechargeGiftPopEntranceShow, data)
    }

    /**
     * 点击入口
     */
    fun reportRechargeGiftPopEntranceClick(from: String) {
        val data = SaData()
        data.putString(SaCol.FROM, from)
        SaUtils.track(SaPage.RechargeGiftPopEntranceClick, data)
    }

    /**
     * 页面曝光pv
     */
    fun reportRechargeGiftPopShow(type: Int, status: String) {
        val data = SaData()
        data.putString(SaCol.TYPE, getTypeString(type))
        data.putString(SaCol.STATUS_STRING, status)
        SaUtils.track(SaPage.RechargeGiftPopShow, data)
    }

    /**
     * 切换tab
     */
    fun reportRechargeGiftPopTabClick(type: Int) {
        val data = SaData()
        data.putString(SaCol.TYPE, getTypeString(type))
        SaUtils.track(SaPage.RechargeGiftPopTabClick, data)
    }

    /**
     * 点击按钮
     */
    fun reportRechargeGiftPopBtnClick(type: Int, status: String) {
        val data = SaData()
        data.putString(SaCol.TYPE, getTypeString(type))
        data.putString(SaCol.STATUS_STRING, status)
        SaUtils.track(SaPage.RechargeGiftPopBtnClick, data)
    }

    /**
     * Maps types 1 to 4 to the daily, weekly and monthly cumulative labels and the first-recharge
     * label; any other value, including 0 or a negative number, gets the catch-all label.
     */
    private fun getTypeString(type: Int) = when (type) {
        1 -> "每日累计"
        2 -> "每周累计"
        3 -> "每月累计"
        4 -> "首充"
        else -> "其他"
    }
}
