/*
 * Receives the one-click SDK's token results as JSON, parses them with TokenRet and routes them to
 * three callbacks. On failure it hides the loading state, quits the login page unless the manager
 * marks the auth page as shown, and then calls onFail. On success it acts on the result code:
 * 600000 stores the token and starts manager's oneClickLogin, and 600001 marks the page as shown
 * and calls onNext.
 */
package com.dorbetia.login.activity

import android.util.Log
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper
import com.mobile.auth.gatewayauth.TokenResultListener
import com.mobile.auth.gatewayauth.model.TokenRet

/**
 * 闪验获取 token 后的回调
 *
 * @param helper [PhoneNumberAuthHelper]
 * @param manager AliAuthLoginManager
 * @param onFail (isAuthPageShowed: Boolean, code: String?) -> Unit 失败后回调
 * @param onToken (token: String) -> Unit 成功获取 token 后的回调
 * @param onNext () -> Unit 拉起授权页成功后的回调
 */
class LoginTokenResultListener(
    /** [PhoneNumberAuthHelper] */
    private val helper: PhoneNumberAuthHelper,
    /** 一键登录管理类 */
    private val manager: com.dorbetia.login.activity.AliAuthLoginManager,
    /** 失败后回调 */
    private val onFail: (isAuthPageShowed: Boolean, code: String?) -> Unit,
    /** 成功获取 token 后的回调 */
    private val onToken: (token: String) -> Unit,
    /** 拉起授权页成功后的回调 */
    private val onNext: () -> Unit
) : TokenResultListener {
    override fun onTokenFailed(s: String?) {
        Log.d("fix_error", "getLoginToken onTokenFailed $s")
        val tokenRet = TokenRet.fromJson(s)
        helper.hideLoginLoading()
        // The page is quit only if it was never marked shown. onFail receives that same flag, plus
        // a null code if the JSON did not parse.
        if (!manager.isAuthPageShowed) {
            manager.phoneNumberAuthHelper?.setAuthListener(null)
            manager.phoneNumberAuthHelper?.quitLoginPage()
        }
        onFail.invoke(manager.isAuthPageShowed, tokenRet?.code)
    }

    override fun onTokenSuccess(s: String?) {
        Log.d("fix_error", "getLoginToken onTokenSuccess $s")
        val tokenRet = TokenRet.fromJson(s)
        if ("600000" == tokenRet?.code) {
            // The token is stored on the manager before onToken runs. A null or empty token is
            // treated as failure with a null code, and the page is not quit.
            manager.token = tokenRet?.token
            val token = manager.token
            if (!token.isNullOrEmpty()) {
                onToken.invoke(token)
                manager.accounViewModel?.oneClickLogin(token)
            } else {
                helper.hideLoginLoading()
                onFail.invoke(manager.isAuthPageShowed, null)
            }
        } else if ("600001" == tokenRet?.code) {
            manager.isAuthPageShowed = true
            onNext.invoke()
        }
    }

}
