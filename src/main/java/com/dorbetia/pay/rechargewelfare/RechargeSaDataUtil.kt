/*
 * Sends analytics events for the recharge welfare popups and their entrance. Each public method
 * fills a new SaData with either the entrance page or a type and status pair, then passes it to
 * SaUtils.track under its own SaPage event. Numeric types go through getTypeString, so the same
 * type always gets the same label.
 */
package com.dorbetia.pay.rechargewelfare

import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.teledata.SaUtils

object RechargeSaDataUtil {

    /**
     * 福利入口弹窗展示
     * from：入口页面
     */
    fun reportRechargeGiftPopEntranceShow(from: String) {
        val data = SaData()
        data.putString(SaCol.FROM, from)
        SaUtils.track(SaPage.RechargeGiftPopEntranceShow, data)
    }

    /**
     * 福利入口弹窗点击
     * from：入口页面
     */
    fun reportRechargeGiftPopEntranceClick(from: String) {
        val data = SaData()
        data.putString(SaCol.FROM, from)
        SaUtils.track(SaPage.RechargeGiftPopEntranceClick, data)
    }

    /**
     * 福利弹窗展示
     */
    fun reportRechargeGiftPopShow(type: Int, status: String) {
        val data = SaData()
        data.putString(SaCol.TYPE, getTypeString(type))
        data.putString(SaCol.STATUS_STRING, status)
        SaUtils.track(SaPage.RechargeGiftPopShow, data)
    }

    /**
     * 福利弹窗tab点击
     */
    fun reportRechargeGiftPopTabClick(type: Int) {
        val data = SaData()
        data.putString(SaCol.TYPE, getTypeString(type))
        SaUtils.track(SaPage.RechargeGiftPopTabClick, data)
    }

    /**
     * 福利弹窗按钮点击
     */
    fun reportRechargeGiftPopBtnClick(type: Int, status: String) {
        val data = SaData()
        data.putString(SaCol.TYPE, getTypeString(type))
        data.putString(SaCol.STATUS_STRING, status)
        SaUtils.track(SaPage.RechargeGiftPopBtnClick, data)
    }

    /**
     * Maps 1 to the daily-accumulation label, 2 to weekly, 3 to monthly and 4 to first recharge.
     * Any other value, such as 0 or 5, gets the "其他" label.
     */
    private fun getTypeString(type: Int) : String {
        return when(type){
            1 -> "每日累计"
            2 -> "每周累计"
            3 -> "每月累计"
            4 -> "首充"
            else -> "其他"
        }
    }
}
