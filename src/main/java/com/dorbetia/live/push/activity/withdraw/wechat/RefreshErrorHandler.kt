/*
 * Failure callback for a refresh: it ignores the error and only hides the loading indicator.
 */
package com.dorbetia.live.push.activity.withdraw.wechat

internal class RefreshErrorHandler(
    private val activity: WechatWithdrawActivity
) : (Throwable) -> Unit {
    override fun invoke(@Suppress("unused") throwable: Throwable) {
        activity.hideLoading()
    }
}
