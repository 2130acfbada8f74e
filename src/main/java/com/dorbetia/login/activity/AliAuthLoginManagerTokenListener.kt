/*
 * Turns the SDK's JSON token callbacks into calls on the manager and the caller's lambdas. A
 * failure hides loading, closes the page if it was never shown, and reports through onFail. Code
 * "600000" with a non-empty token stores it, calls onToken and starts one-click login. Code
 * "600001" marks the page as shown and calls onNext.
 */
package com.dorbetia.login.activity

import com.dorbetia.live.base.viewmodel.AccountViewModel
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet

internal class AliAuthLoginManagerTokenListener(
    private val helper: PhoneNumberAuthHelper,
    private val manager: AliAuthLoginManager,
    private val onFail: (Boolean, String?) -> Unit,
    private val onToken: (String) -> Unit,
    private val onNext: () -> Unit,
): TokenResultListener {
    override fun onTokenFailed(s: String?) {
        val ret = TokenRet.fromJson(s)
        helper.hideLoginLoading()
        // The page is closed here only if it was never shown; onFail receives that flag so the
        // caller can handle each case.
        if (!manager.isAuthPageShowed) {
            manager.phoneNumberAuthHelper?.setAuthListener(null)
            manager.phoneNumberAuthHelper?.quitLoginPage()
        }
        onFail(manager.isAuthPageShowed, ret?.code)
    }

    override fun onTokenSuccess(s: String?) {
        val ret = TokenRet.fromJson(s)
        // Codes other than these two are ignored.
        if ("600000" == ret?.code) {
            manager.token = ret.token
            val token = manager.token
            // A null or empty token is reported as a failure with a null code.
            if (token.isNullOrEmpty()) {
                helper.hideLoginLoading()
                onFail(manager.isAuthPageShowed, null)
            } else {
                onToken(token)
                manager.accounViewModel?.oneClickLogin(token)
            }
        } else if ("600001" == ret?.code) {
            manager.isAuthPageShowed = true
            onNext()
        }
    }
}
