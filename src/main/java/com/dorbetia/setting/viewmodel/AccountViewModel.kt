/*
 * Sends account-info queries and edits through the network API and publishes the results on live
 * data for the UI. Each call first posts a loading state, then handles the reply on the main
 * thread. A modify reply is filled in with the values the caller sent. When its result is 1 or 2,
 * the locally stored user info is updated and an event with the same values is posted on the
 * default event bus. A failed modify that carries a type goes to a separate error live data,
 * paired with that type.
 */
package com.dorbetia.setting.viewmodel

import com.dorbetia.live.base.bean.UserInfo
import com.dorbetia.live.base.bean.account.AccountModify
import com.dorbetia.live.base.bean.account.ModifyArea
import com.dorbetia.live.base.dao.DataJavaModule
import com.dorbetia.live.base.event.ModifyUserInfoEvent
import com.dorbetia.live.base.viewmodel.RxLiveData
import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.network.Network
import com.dorbetia.setting.api.AccountApi
import com.dorbetia.setting.bean.account.AccountModifyHistory
import io.reactivex.android.schedulers.AndroidSchedulers
import org.greenrobot.eventbus.EventBus

/**
 * 账户修改
 */
class AccountViewModel : RxViewModel() {
    private val accountApi = Network.proxy(AccountApi::class.java)

    val modifyLiveData = RxLiveData<AccountModify>()
    /**
     * Created on first access; it only receives errors from modify calls that passed a non-null
     * type.
     */
    val modifyErrorLiveData by lazy { RxLiveData<Pair<AccountModify.Type, Throwable>>() }

    val historyLiveData = RxLiveData<AccountModifyHistory>()
    fun queryModifyHistory() {
        postLoading()
        accountApi.queryModifyHistory()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : RxObserver<AccountModifyHistory>() {
                override fun onNext(t: AccountModifyHistory) {
                    historyLiveData.value = t
                }
            })
    }

    /**
     * Every argument defaults to null. The type is never sent to the API; it only tags the reply
     * and any error.
     */
    fun modifyInfo(
        avatarUrl: String? = null,
        nickname: String? = null,
        sex: Int? = null,
        born: String? = null,
        area: ModifyArea? = null,
        type: AccountModify.Type? = null
    ) {
        postLoading()
        accountApi.modifyInfo(
            avatarUrl = avatarUrl,
            nickname = nickname,
            sex = sex,
            born = born,
            area = area
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : RxObserver<AccountModify>() {
                override fun onNext(modify: AccountModify) {
                    // The reply's fields are overwritten with the request values, nulls included,
                    // so observers see what was asked for rather than what the server echoed.
                    modify.avatarUrl = avatarUrl
                    modify.nickname = nickname
                    modify.sex = sex
                    modify.born = born
                    modify.type = type
                    modifyLiveData.value = modify
                    // Only results 1 and 2 sync local data; any other result still reaches
                    // modifyLiveData.
                    if (modify.result == 1 || modify.result == 2) {
                        // 同步本地用户信息
                        val userInfo: UserInfo = DataJavaModule.getUserInfo()
                        // Only non-null values overwrite local fields. For example, a
                        // nickname-only edit leaves area, sex and born untouched. avatarUrl is not
                        // written locally but is still carried in the event.
                        area?.let { userInfo.area = it }
                        nickname?.let { userInfo.nickname = it }
                        sex?.let { userInfo.sex = it }
                        born?.let { userInfo.born = it }
                        EventBus.getDefault().post(
                            ModifyUserInfoEvent(
                                avatarUrl = avatarUrl,
                                nickname = nickname,
                                gender = sex,
                                born = born,
                                area = area,
                                from = "AccountViewModel.modifyInfo"
                            )
                        )
                    }
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    if (type != null) {
                        // With no type, the error gets only the base observer's handling.
                        modifyErrorLiveData.postValue(Pair(type, e))
                    }
                }
            })
    }
}
