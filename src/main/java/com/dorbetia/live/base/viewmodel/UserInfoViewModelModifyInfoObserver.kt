/*
 * Builds the observer for a profile edit, carrying the values sent with the request. Each response
 * gets those values copied onto it and, when its result is 1, the local user info is updated; then
 * modifyLiveData is set directly, so delivery must be on the main thread.
 */
package com.dorbetia.live.base.viewmodel

import androidx.lifecycle.MutableLiveData

import com.dorbetia.live.base.bean.account.AccountModify
import com.dorbetia.live.base.bean.account.ModifyArea
import com.dorbetia.live.base.dao.DataJavaModule

fun UserInfoViewModelModifyInfoObserver(
    viewModel: UserInfoViewModel,
    avatarUrl: String? = null,
    nickname: String? = null,
    sex: Int? = null,
    born: String? = null,
    notice: String? = null,
    area: ModifyArea? = null,
    background: String? = null,
    errorLiveData: MutableLiveData<Throwable>
): RxViewModel.RxObserver<AccountModify> = with(viewModel) {
    object : RxViewModel.RxObserver<AccountModify>(errorLiveData) {

        override fun onNext(modify: AccountModify) {
            // Overwrites the response fields with the request values, including nulls for fields
            // that were not sent.
            modify.avatarUrl = avatarUrl
            modify.nickname = nickname
            modify.sex = sex
            modify.born = born
            modify.notice = notice
            // Only a result of 1 changes local info; e.g. nickname "A" with sex null changes the
            // nickname and keeps the sex.
            if (modify.result == 1) {
                //修改本地信息
                val userInfo = DataJavaModule.getUserInfo()
                area?.let { userInfo.area = it }
                nickname?.let { userInfo.nickname = it }
                sex?.let { userInfo.sex = it }
                born?.let { userInfo.born = it }
                notice?.let { userInfo.notice = it }
                background?.let { userInfo.background = it }
            }
            viewModel.modifyLiveData.value = modify
        }

    }
}
