/*
 * Callback for a confirmed account deletion: it hides the loading indicator, then removes the
 * account at the given list position.
 */
package com.dorbetia.live.push.activity.withdraw.wechat

internal class DeleteAccountHandler(
    private val activity: WechatWithdrawActivity
) : (Int) -> Unit {
    override fun invoke(position: Int) {
        activity.hideLoading()
        activity.deleteAccount(position)
    }
}
