/*
 * Lists the integer result codes for account profile edits, grouped by field: general results
 * (1–2), nickname (11–19), icon (21–23), background (30–31) and notice (40–42), plus 100 for edits
 * that are too frequent. They are plain Int constants, so a code outside these values matches none
 * of them.
 */
package com.dorbetia.weibo.bean

/**
 * 帐号修改错误码
 */
object AccountModifyEnum {
    const val OK = 1
    const val NOTHING_CHANCE = 2
    const val NICKNAME_TOO_SHORT = 11
    const val NICKNAME_TOO_LONG = 12
    const val NICKNAME_ILLEGAL = 13
    const val NICKNAME_DUPLICATED = 14
    const val NICKNAME_CHARACTER = 15
    const val NICKNAME_NO_MODIFICATION = 16
    const val NICKNAME_NO_FREE_CHANCE = 17
    const val NICKNAME_NO_VIP_CHANCE = 18
    const val NICKNAME_MODIFY_TODAY_ALREADY = 19
    const val MODIFY_TOO_FREQUENT = 100 // 修改过于频繁

    // 头像
    const val ICON_ILLEGAL = 22 // 头像状态不过关
    const val ICON_NO_CHANCE = 21 // 没有修改机会
    const val ICON_NO_MODIFICATION = 23 // 跟原始一样，无需修改

    // 背景
    const val BACKGROUND_ILLEGAL = 30
    const val BACKGROUND_NO_MODIFY = 31

    // 签名
    const val NOTICE_NO_MODIFICATION = 40
    const val NOTICE_TOO_LONG = 41
    const val NOTICE_ILLEGAL = 42
}
