package com.dorbetia.live.base.viewmodel

import com.dorbetia.live.base.dao.DataJavaModule

// The observer is an inner class of the view model, so it is created with the view model as its outer instance.
fun ModifyWeiboPermissionObserver1(viewModel: AccountViewModel): RxViewModel.RxObserver<Int> = with(viewModel) {
    object : RxViewModel.RxObserver<Int>() {
    override fun onNext(t: Int) {
        // The cache is updated first, so observers reading user info find matching permissions.
        DataJavaModule.getUserInfo().permissions = t
        viewModel.modifyPermissionsLiveData.postValue(t)
    }
}
}
