/*
 * Failure callback for loading withdrawal accounts: it drops the error and only hides the
 * activity's loading indicator.
 */
package com.dorbetia.live.push.activity.withdraw.wechat

internal class AccountsErrorHandler(
    private val activity: WechatWithdrawActivity
) : (Throwable) -> Unit {
    override fun invoke(@Suppress("unused") throwable: Throwable) {
        activity.hideLoading()
    }
}
