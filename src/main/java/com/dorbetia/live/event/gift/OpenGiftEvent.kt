package com.dorbetia.live.event.gift

import com.dorbetia.live.base.bean.room.AccountItem

/**
 * 打开礼物事件
 */
data class OpenGiftEvent(
    val giftId: Int = -1,
    val sendTo: AccountItem? = null,
    /**
     * 初始选中的tab
     */
    val tab: Int = 0,
    /**
     * 是否显示支付成功提示
     */
    val showPaySuccessTips: Boolean = false,
    /**
     * 是否更新背包礼物
     */
    val updatePackageGift: Boolean = false,
    /**
     * 自定义跳转
     */
    val expectGiftTab: Int = -1,

    /**
     * 指定roomId拉取礼物
     */
    val roomId: Int? = null
)
