/*
 * Builds an Rx observer that posts each category response to liveCategoryLiveData; the optional
 * data LiveData, null by default, is passed to the base RxObserver constructor.
 */
package com.dorbetia.live.viewmodel

import androidx.lifecycle.MutableLiveData
import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.bean.LiveCategoryRspMsg

/**
 * [LiveCategoryRspMsg]请求结果observer
 */
fun CategoryListObserver(
    viewModel: LiveViewModel,
    data: MutableLiveData<Throwable>? = null
): RxViewModel.RxObserver<LiveCategoryRspMsg> = with(viewModel) {
    object : RxViewModel.RxObserver<LiveCategoryRspMsg>(data) {
    override fun onNext(t: LiveCategoryRspMsg) {
        viewModel.liveCategoryLiveData.postValue(t)
    }
}
}
