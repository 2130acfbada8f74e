/*
 * Holds a diamond count and its price, used in the diamonds list of LivePkFall.
 */
package com.dorbetia.live.bean.payNoticeDialog

data class Diamond(
    /**
     * 钻石数量
     */
    val count: Int,
    /**
     * 提现额度
     */
    val price: Int
)
