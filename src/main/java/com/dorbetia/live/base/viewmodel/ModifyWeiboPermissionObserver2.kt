package com.dorbetia.live.base.viewmodel

import com.dorbetia.live.base.dao.DataJavaModule

class ModifyWeiboPermissionObserver2 (
    private val viewModel: AccountViewModel
) : RxViewModel.RxObserver<Int>() {
    override fun onNext(t: Int) {
        // The stored permissions change before posting, keeping user info consistent for
        // observers.
        DataJavaModule.getUserInfo().permissions = t
        viewModel.modifyPermissionsLiveData.postValue(t)
    }
}
