/*
 * Carries a red packet receive reply that Gson reads from JSON, where STATUS names the integer
 * codes that result can hold.
 */
package com.dorbetia.live.base.bean.redpacket

import com.google.gson.annotations.SerializedName

data class ReceiveRedpacketMsg(
    val result: Int,
    val diamond: Int,
    @SerializedName("cur_diamond") val curDiamond: Int
) {
    // 操作结果 1:成功、2:领取超时、3:领取失败
    object STATUS {
        const val SUCCESS = 1
        const val TIMEOUT = 2
        const val UNDONE = 3
        /**
         * Codes 4 to 6 add outcomes beyond the three the comment above lists.
         */
        const val GAINED = 4
        const val GAIN_DONE = 5
        const val REMOVE_ONLY = 6
    }
}
