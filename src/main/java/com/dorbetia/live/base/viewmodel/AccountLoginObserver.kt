package com.dorbetia.live.base.viewmodel

import androidx.lifecycle.MutableLiveData
import com.dorbetia.library.log.L
import com.dorbetia.live.base.bean.UserInfo
import com.dorbetia.live.base.bean.account.AccountLoginResult
import com.dorbetia.live.base.dao.AccountManager
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.event.login.AutoLoginEvent
import com.dorbetia.live.base.event.login.V143xFirstLoginEvent
import com.dorbetia.live.base.utils.isNotNullOrEmpty
import org.greenrobot.eventbus.EventBus

/**
 * Finishes an account login: fills the returned user with the constructor's openid and token plus
 * the ban and first-login flags, then saves and publishes it.
 */
// The observer is an inner class of the view model, so it is created with the view model as its outer instance.
fun AccountLoginObserver(viewModel: AccountViewModel,
    openid: String,
    token: String,
    fromLaunch: Boolean,
    page: String?,
    tag: String?,
    data: MutableLiveData<Throwable>?): RxViewModel.RxObserver<AccountLoginResult> = with(viewModel) {
    object : RxViewModel.RxObserver<AccountLoginResult>(data) {

    override fun onNext(result: AccountLoginResult) {
        val accountInfo: UserInfo = result.accountInfo
        // openid and token come from the constructor and replace whatever the result held, even
        // when null.
        accountInfo.openid = openid
        accountInfo.token = token
        accountInfo.is143xFirstLogin = result.is143xFirstLogin
        accountInfo.banModifySex = result.banModifySex
        accountInfo.banModifySexMsg = result.banModifySexMsg
        // Every field is set before saving, so the stored copy and listeners see the same user.
        AccountManager.saveUserInfo(accountInfo)
        DataJavaModule.setUserInfo(accountInfo)
        viewModel.updateImUserInfo(accountInfo)
        viewModel.accountLoginLiveData.postValue(accountInfo)
        if (fromLaunch) {
            EventBus.getDefault().post(AutoLoginEvent())
        }

        // Needs both a non-empty page and the first-login flag; a null or empty page suppresses
        // the event.
        if (page.isNotNullOrEmpty() && result.`is143xFirstLogin`) {
            EventBus.getDefault().post(V143xFirstLoginEvent())
        }

        if (tag == "splash") {
            L.i("AccountViewModel") { "splash, accountLogin success"}
        }
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        L.i("AccountViewModel"){"onError: ${e.message}"}
    }
}
}
