package com.dorbetia.live.base.viewmodel

import com.dorbetia.live.base.dao.DataJavaModule

class ModifyWeiboPermissionObserver1 (
    private val viewModel: AccountViewModel
) : RxViewModel.RxObserver<Int>() {
    override fun onNext(t: Int) {
        // The cache is updated first, so observers reading user info find matching permissions.
        DataJavaModule.getUserInfo().permissions = t
        viewModel.modifyPermissionsLiveData.postValue(t)
    }
}
