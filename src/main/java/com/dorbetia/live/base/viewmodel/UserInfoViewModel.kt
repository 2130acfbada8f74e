/*
 * Sends profile edits and field check-status queries through UserInfoApi and exposes the results
 * as RxLiveData. modifyInfo sends only the fields given and hands the same values to its observer,
 * which updates modifyLiveData and the local user info. getCheckStatus has its observer cache the
 * returned fields in checkStatusDAO and publish them through checkStatusLiveData. Both requests
 * report failures to the matching errorLiveData.
 */
package com.dorbetia.live.base.viewmodel

import com.dorbetia.live.base.api.UserInfoApi
import com.dorbetia.live.base.api.ZvodRetrofit
import com.dorbetia.live.base.bean.account.AccountFieldItem
import com.dorbetia.live.base.bean.account.AccountModify
import com.dorbetia.live.base.bean.account.ModifyArea
import com.dorbetia.live.base.dao.CheckStatusDAO

import io.reactivex.android.schedulers.AndroidSchedulers

class UserInfoViewModel: RxViewModel() {
    /**
     * One API proxy per view model instance, built eagerly at construction.
     */
    private val userInfoApi: UserInfoApi = ZvodRetrofit().proxy(UserInfoApi::class.java)
    val modifyLiveData: RxLiveData<AccountModify> = RxLiveData<AccountModify>()

    /**
     * Both this DAO and the live data below are created on first read by their initializer
     * objects.
     */
    internal val checkStatusDAO: CheckStatusDAO by lazy(UserInfoViewModelCheckStatusDaoInitializer)
    val checkStatusLiveData: RxLiveData<List<AccountFieldItem>> by lazy(UserInfoViewModelCheckStatusLiveDataInitializer)

    /**
     * 修改个人信息
     * @param avatarUrl 头像
     * @param nickname 昵称
     * @param sex 性别
     * @param born 出生日期
     * @param notice 签名
     */
    fun modifyInfo(
        avatarUrl: String? = null,
        background: String? = null,
        nickname: String? = null,
        sex: Int? = null,
        born: String? = null,
        area: ModifyArea? = null,
        notice: String? = null
    ) {
        postLoading()
        // Main-thread observation is required because the observer assigns modifyLiveData.value,
        // which LiveData allows only on the main thread.
        userInfoApi.modifyInfo(avatarUrl, background, nickname, sex, born, area, notice)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(UserInfoViewModelModifyInfoObserver(
                viewModel = this,
                avatarUrl = avatarUrl,
                nickname = nickname,
                sex = sex,
                born = born,
                notice = notice,
                area = area,
                background = background,
                errorLiveData = modifyLiveData.errorLiveData)
            )
    }

    /**
     * No observeOn here; the observer publishes through postValue, which LiveData accepts from any
     * thread.
     */
    fun getCheckStatus(fieldTypes: List<Int>) {
        userInfoApi.getCheckStatus(fieldTypes)
            .subscribe(UserInfoViewModelGetCheckStatusObserver(this, checkStatusLiveData.errorLiveData))
    }
}
