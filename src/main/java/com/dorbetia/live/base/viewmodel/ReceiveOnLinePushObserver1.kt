package com.dorbetia.live.base.viewmodel

import com.dorbetia.live.base.dao.DataJavaModule

// The observer is an inner class of the view model, so it is created with the view model as its outer instance.
fun ReceiveOnLinePushObserver1(viewModel: AccountViewModel): RxViewModel.RxObserver<Int> = with(viewModel) {
    object : RxViewModel.RxObserver<Int>() {
    /**
     * onError is not overridden, so a failure brings no toast, tracking or post.
     */
    override fun onNext(t: Int) {
        DataJavaModule.getUserInfo().permissions = t
        viewModel.modifyPermissionsLiveData.postValue(t)
    }
}
}
