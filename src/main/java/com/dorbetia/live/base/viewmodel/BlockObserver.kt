package com.dorbetia.live.base.viewmodel

import com.dorbetia.live.base.bean.BlockResult

class BlockObserver(
    private val viewModel: AccountViewModel,
    private val id: String?,
    private val isCancel: Boolean
) : RxViewModel.RxObserver<Boolean>() {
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
