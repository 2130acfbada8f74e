package com.dorbetia.live.base.viewmodel

import com.dorbetia.live.base.dao.DataJavaModule

class ModifySirdaxPagePermissionObserver(
    private val viewModel: AccountViewModel
) : RxViewModel.RxObserver<Int>() {
    /**
     * onError is not overridden, so a failure brings no toast, tracking or post.
     */
    override fun onNext(t: Int) {
        DataJavaModule.getUserInfo().permissions = t
        viewModel.modifyPermissionsLiveData.postValue(t)
    }
}
