package com.dorbetia.live.base.viewmodel

import com.dorbetia.live.base.dao.DataJavaModule

class ModifySirdaxPagePermissionObserver(private val viewModel: AccountViewModel) : RxViewModel.RxObserver<Int>() {
    /**
     * onError is not overridden, so a failure brings no toast, tracking or post.
     */
    override fun onNext(t: Int) {
        // The cache is written before posting, so observers reading user info see the new
        // permissions.
        DataJavaModule.getUserInfo().permissions = t
        viewModel.modifyPermissionsLiveData.postValue(t)
    }
}
