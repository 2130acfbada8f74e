/*
 * Failure callback for account deletion: it ignores the error and only hides the loading
 * indicator.
 */
package com.dorbetia.live.push.activity.withdraw.wechat

internal class DeleteErrorHandler(
    private val activity: WechatWithdrawActivity
) : (Throwable) -> Unit {
    override fun invoke(@Suppress("unused") throwable: Throwable) {
        activity.hideLoading()
    }
}
