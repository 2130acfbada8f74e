/*
 * On success, the returned permissions value is saved in the user info before being posted to
 * modifyPermissionsLiveData.
 */
package com.dorbetia.live.base.viewmodel

import com.dorbetia.live.base.dao.DataJavaModule

class AccountViewModelIsReceiveOnLinePushObserver2(private val viewModel: AccountViewModel) : RxObserver<Int>() {
    override fun onNext(t: Int) {
        DataJavaModule.getUserInfo().setPermissions(t)
        viewModel.modifyPermissionsLiveData.postValue(t)
    }
}
