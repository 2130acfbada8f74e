/*
 * Pairs each scene with an integer code; the only scene, account binding, is 1.
 */
package com.dorbetia.live.push.activity.withdraw.bean

enum class RealPersonCaptchaSceneEnum(val data: Int) {
    /**
     * 添加提现账号
     */
    BIND_WITHDRAW_ACCOUNT(1)
}
