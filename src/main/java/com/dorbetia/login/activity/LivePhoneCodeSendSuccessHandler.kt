/*
 * After a successful send, clears the sending flag, cancels the UI delegate and starts the
 * countdown.
 */
package com.dorbetia.login.activity

internal class LivePhoneCodeSendSuccessHandler(
    private val activity: LivePhoneCodeActivity,
): (String) -> Unit {
    override fun invoke(uuid: String) {
        activity.isSendingVerifyCode = false
        activity.uiDelegate.cancel()
        activity.countDown()
    }
}
