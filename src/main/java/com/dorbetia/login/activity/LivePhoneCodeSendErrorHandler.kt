/*
 * Runs when sending a verification code fails. It clears the sending flag, cancels the UI delegate
 * and re-enables resend. It then shows a toast chosen by network connectivity and passes the
 * throwable to AuditPunishUtil.login.
 */
package com.dorbetia.login.activity

import com.dorbetia.live.base.audit.AuditPunishUtil
import com.dorbetia.live.base.utils.toast
import com.blankj.utilcode.util.NetworkUtils
import com.dorbetia.login.R

internal class LivePhoneCodeSendErrorHandler(
    private val activity: LivePhoneCodeActivity,
): (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        activity.isSendingVerifyCode = false
        activity.uiDelegate.cancel()
        activity.enableResend()
        if (NetworkUtils.isConnected()) {
            toast(R.string.live_login_phone_code_send_fail)
        } else {
            toast(R.string.live_login_phone_code_error_tip5)
        }
        AuditPunishUtil.login(throwable)
    }
}
