/*
 * Runs the account-cancellation requests: each public method hands one API call and its own
 * BaseLiveData to postWithLoadingResult. Identity can be checked by phone code, Google or
 * Facebook. The Google and Facebook paths, and the phone path when given an app id, first log in
 * through AccountApi and pass the returned openid and token to the cancellation verify call. All
 * three verify methods share verifyLiveData, so its observer cannot tell which path produced a
 * result.
 */
package com.dorbetia.live.cancel_account.viewmodel

import com.dorbetia.live.base.api.AccountApi
import com.dorbetia.live.base.coroutine.AbsViewModel
import com.dorbetia.live.base.coroutine.BaseLiveData
import com.dorbetia.live.base.coroutine.postWithLoadingResult
import com.dorbetia.live.base.utils.isNotNullOrEmpty
import com.dorbetia.live.cancel_account.api.CancelAccountApi
import com.dorbetia.live.cancel_account.bean.AuditTypeResult
import com.dorbetia.live.cancel_account.bean.CancelAccountStatusResult
import com.dorbetia.live.cancel_account.bean.RevokeResult
import com.dorbetia.live.cancel_account.bean.VerifyResult
import com.dorbetia.network.Network

class CancelAccountViewModel : AbsViewModel() {

    /**
     * Two proxies: one for the cancellation endpoints and one for the login endpoints used to get
     * an openid and token.
     */
    private val api = Network.proxy(CancelAccountApi::class.java)
    private val accountApi = Network.proxy(AccountApi::class.java)

    /**
     * Each LiveData is built lazily on first access.
     */
    val getAuditTypeLiveData by lazy { BaseLiveData<AuditTypeResult>() }
    val verifyLiveData by lazy { BaseLiveData<VerifyResult>() }
    val applyLiveData by lazy { BaseLiveData<CancelAccountStatusResult>() }
    val getStatusLiveData by lazy { BaseLiveData<CancelAccountStatusResult>() }
    val revokeLiveData by lazy { BaseLiveData<RevokeResult>() }

    fun getAuditType() {
        postWithLoadingResult(getAuditTypeLiveData, this) {
            api.getAuditType()
        }
    }

    fun verify(countryCode: Int, phoneNumber: String, validationCode: String, ucAppid: String?) {
        postWithLoadingResult(verifyLiveData, this) {
            // With an app id, log in by mobile first and pass the resulting openid/token along
            if (ucAppid.isNotNullOrEmpty()) {
                // blockingFirst holds the current thread until the login stream emits, so verify
                // only starts once openid and token exist; the elvis only satisfies the non-null
                // parameter after the check above.
                val mobileLoginResult = accountApi.mobileLogin(countryCode, phoneNumber, validationCode, ucAppid ?: "")
                    .blockingFirst()
                api.verify("mobile", phoneNumber.trim(), validationCode, countryCode, mobileLoginResult.openid, mobileLoginResult.token)
            } else {
                api.verify("mobile", phoneNumber.trim(), validationCode, countryCode)
            }
        }
    }

    fun googleVerify(idToken: String, ucAppid: String?) {
        postWithLoadingResult(verifyLiveData, this) {
            val result = accountApi.googleLogin(idToken, ucAppid ?: "", "").blockingFirst()
            // The provider name picks the verify mode, with the login's openid in place of a phone
            // number.
            api.verify("google", result.openid, result.token)
        }
    }

    fun facebookVerify(userId: String, accessToken: String, ucAppid: String?) {
        postWithLoadingResult(verifyLiveData, this) {
            val result = accountApi.facebookLogin(userId, ucAppid ?: "", "", accessToken).blockingFirst()
            api.verify("facebook", result.openid, result.token)
        }
    }

    fun apply(cancelAccountKey: String) {
        postWithLoadingResult(applyLiveData, this) {
            api.apply(cancelAccountKey)
        }
    }

    fun getStatus() {
        postWithLoadingResult(getStatusLiveData, this) {
            api.getStatus()
        }
    }

    fun revoke(openid: String, token: String) {
        postWithLoadingResult(revokeLiveData, this) {
            api.revoke(openid, token)
        }
    }
}
