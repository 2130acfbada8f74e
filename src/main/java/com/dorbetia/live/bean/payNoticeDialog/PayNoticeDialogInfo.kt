package com.dorbetia.live.bean.payNoticeDialog

import com.google.gson.annotations.SerializedName

/**
 * 充值弹窗
 * A B C 档位
 */
class PayNoticeDialogInfo<T: PayNoticeContentBase> {
    /**
     * 优惠弹窗类型
     * see@[TYPE]
     */
    var type: Int = 0
        /**
         * Only deserialization sets this; compare it against the TYPE constants.
         */
        private set

    /**
     * 弹窗名称
     * 留存弹窗,PK输豆弹窗, 普通弹窗
     */
    val name = ""

    /** 效期到期时间 */
    @SerializedName("expire_to")
    var expireTo = 0L

    /** 直播间ID */
    @SerializedName("room_id")
    var roomId = -1

    /** 0:展示, 1:关闭弹窗, 2:关闭弹窗并屏蔽5min */
    var close = 0
        /**
         * Only deserialization sets this; values other than 0 close the dialog, and 2 also
         * suppresses it for five minutes.
         */
        private set

    var content: T? = null

    object TYPE {
        /** 落地PK输豆弹窗 */
        const val A_LIVE_PK_FALL = 11

        /** 后台折扣优惠弹窗 */
        const val B_RECHARGE_EXTRA = 12

        /** 充值中心弹窗 */
        const val C_RECHARGE_NORMAL = 13

        /** 后台买送弹窗 */
        const val D_DISCOUNT_GIFT = 14

        const val E = 15
    }
}
