/*
 * Describes a call entry with a type, a usable flag and an icon; MarkType names the type codes 1
 * to 5.
 */
package com.dorbetia.live.base.config.bean

data class CallEntryMark(
    val type: Int,
    val usable: Boolean,
    val icon: String,
) {
    object MarkType{
        //随机视频
        const val RANDOM_CALL = 1
        //一键视频
        const val ANCHOR_CALL = 2
        //女主播呼叫看我
        const val AUDIENCE_CALL = 3
        //新人呼叫
        const val ROOKIE_CALL = 4
        //情感电台
        const val PARTY_MODE = 5
    }
}
