package com.dorbetia.live.home.bean

import com.google.gson.annotations.SerializedName

/**
 * 账号配置
 * @param  isGiftShow 是否显示礼物
 * @param  isInvisibility 是否不可见
 * @param  isCommonFloat 评论是否飘屏
 *
 * 请求
 * @param  typ  1、礼物 2、不可见,3,评论飘屏
 */
data class AccountConfigItem(
    @SerializedName("is_gift_show")
    val isGiftShow: Boolean = true,
    @SerializedName("is_invisibility")
    val isInvisibility: Boolean = false,
    @SerializedName("is_comment_float")
    val isCommonFloat: Boolean = false,
) {
    /**
     * Type codes for the typ query of modifyConfig: 1 gift, 2 invisible, 3 comment float.
     */
    object AccountConfigTypEnum {
        const val GIFT_SHOW = 1
        const val INVISIVILITY = 2
        const val COMMENT_FLOAT = 3
    }
}
