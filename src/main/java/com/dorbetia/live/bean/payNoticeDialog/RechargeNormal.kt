package com.dorbetia.live.bean.payNoticeDialog

/**
 * 直播间充值
 */
data class RechargeNormal(
        val diamond: Int,
        /**
         * 钻石数价格 单位：分
         */
        val price: Int,
) : PayNoticeContentBase()
