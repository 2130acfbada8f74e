/*
 * Failure callback for a withdrawal: it hides the loading indicator and passes the error to the
 * audit punishment handling.
 */
package com.dorbetia.live.push.activity.withdraw.wechat

import com.dorbetia.live.base.audit.AuditPunishUtil

internal class WithdrawErrorHandler(
    private val activity: WechatWithdrawActivity
) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        activity.hideLoading()
        // Runs after the indicator is hidden, so any UI it shows appears without the loading view.
        AuditPunishUtil.withdrawSalary(throwable)
    }
}
