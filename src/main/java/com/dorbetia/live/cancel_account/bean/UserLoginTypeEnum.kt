package com.dorbetia.live.cancel_account.bean

/**
 * Login type strings; values are lowercase wire strings, so comparisons must match exactly,
 * including case.
 */
object UserLoginTypeEnum {
    // 手机号
    const val MOBILE = "mobile"

    // 一键登录
    const val FAST = "fast"

    // 微信
    const val WECHAT = "wechat"

    // 第三方登录
    const val THIRD = "third"

    // 账号
    const val ACCOUNT = "account"

    // google
    const val GOOGLE = "google"

    // facebook登录
    const val  FACEBOOK = "facebook"

    // apple登录
    const val  APPLE = "apple"
}
