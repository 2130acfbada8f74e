/*
 * Starts an account login from an openid and token and returns an RxLiveData right away, before
 * the login finishes. updateToken saves the login type and then builds a new AccountViewModel. On
 * the UI thread it attaches forever-observers to the view model's success and error streams, and
 * only then calls accountLogin, so the observers are in place before the request runs. Successes
 * are passed on unchanged. Each error is sorted by kind and handled, then tagged with the endpoint
 * path and passed on.
 */
package com.dorbetia.live.base.login

import com.dorbetia.android.utils.Toasty
import com.dorbetia.library.log.L
import com.dorbetia.live.base.audit.AuditPunishUtil
import com.dorbetia.live.base.bean.UserInfo
import com.dorbetia.live.base.dao.AccountManager
import com.dorbetia.live.base.event.login.AccountAlreadyCanceledEvent
import com.dorbetia.live.base.utils.disableHtmlGson
import com.dorbetia.live.base.utils.ext.setMessage
import com.dorbetia.live.base.utils.ext.toastOrMessage
import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.base.viewmodel.AccountViewModel
import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.sawa.account.AccountServiceWrapper
import com.blankj.utilcode.util.ThreadUtils
import io.reactivex.Observable
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class LoginBridge {

    companion object {
        const val TAG = "LiveBridge"

        @JvmStatic
        fun updateToken(
            openid: String,
            token: String,
            loginType: Int = -1
        ): RxLiveData<UserInfo> {
            // The login type is stored before the request starts, so it is kept whether the login
            // succeeds or fails.
            AccountManager.saveLoginType(loginType)

            val data = RxLiveData<UserInfo>()
            val model = AccountViewModel()
            // LiveData's observeForever must be called on the main thread, so the observers are
            // registered and the request is started together inside this block.
            ThreadUtils.runOnUiThread {
                model.accountLoginLiveData.observeForever {
                    L.d(TAG) {
                        if ((it as Any?) is Observable<*>) {
                            throw RuntimeException("io.reactivex.Observable can not to json")
                        }
                        "accountLogin success " + disableHtmlGson.toJson(it)
                    }
                    // postValue hands the result to the returned data asynchronously on the main
                    // thread.
                    data.postValue(it)
                }
                model.accountLoginLiveData.errorLiveData.observeForever {
                    L.d(TAG) { "accountLogin error ${it?.message}" }
                    // A failed login drops any existing session, but only when the account service
                    // still reports the user as logged in.
                    if (AccountServiceWrapper.get().isLogin()) {
                        AccountManager.logout()
                    }

                    if (it is ServerException) {
                        // 20193: the account has been cancelled
                        if (it.code == 20193) {
                            L.i(TAG) { "账号已注销（20193）" }
                            // If extra is malformed JSON, it becomes null and the cancellation
                            // event is still posted.
                            val extra = try {
                                it.extra?.let { extra -> JSONObject(extra) }
                            } catch (e: Throwable) {
                                e.printStackTrace()
                                null
                            }
                            EventBus.getDefault().post(
                                AccountAlreadyCanceledEvent(
                                    openid = openid,
                                    token = token,
                                    loginType = loginType,
                                    extra = extra
                                )
                            )
                        } else {
                            AuditPunishUtil.login(it)
                        }
                    } else {
                        Toasty.showShort(it.toastOrMessage)
                    }
                    // For example, a message of "timeout" becomes "timeout, /api/account/login/",
                    // and a null message becomes "null, /api/account/login/".
                    it.setMessage(it.message + ", /api/account/login/")
                    data.errorLiveData.postValue(it)
                }
                model.accountLogin(
                    token = token,

                    openid = openid,
                    from = when (loginType) {
                        0,
                        1,
                        2,
                        -> "login_page"
                        else -> ""
                    },
                    tag = "LoginBridge"
                )
            }

            return data
        }
    }
}
