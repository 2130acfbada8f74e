/*
 * Records a gift purchase's entry point and fans-club status.
 */
package com.dorbetia.live.bean.buy

class BuyGiftSaData(
    val from: String,          // 入口
    var fansStatus: Int?,    // 0:未加入，1:已加入
) {
    fun isJoinedFansClub(): Boolean {
        // Null or any value other than 1 counts as not joined.
        return fansStatus != null && fansStatus == 1
    }

    override fun toString(): String {
        return "(from='$from', fansStatus=$fansStatus)"
    }
}
