package com.dorbetia.live.base.viewmodel

import com.dorbetia.live.base.bean.BlockResult

// The observer is an inner class of the view model, so it is created with the view model as its outer instance.
fun BlockObserver(viewModel: AccountViewModel,
    id: String,
    isCancel: Boolean): RxViewModel.RxObserver<Boolean> = with(viewModel) {
    object : RxViewModel.RxObserver<Boolean>() {
    override fun onNext(result: Boolean) {
        // True reports the requested state (!isCancel); false reports the unchanged one
        // (isCancel).
        val blockResult: BlockResult = if (result) {
            BlockResult(id, !isCancel)
        } else {
            BlockResult(id, isCancel)
        }
        viewModel.blockLiveData.postValue(blockResult)
    }
}
}
