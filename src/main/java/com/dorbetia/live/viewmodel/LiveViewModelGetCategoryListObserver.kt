/*
 * Forwards a category list response to the view model's LiveData, and errors go to the LiveData
 * handed to the base observer.
 */
package com.dorbetia.live.viewmodel

import androidx.lifecycle.MutableLiveData
import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.bean.LiveCategoryRspMsg

class LiveViewModelGetCategoryListObserver(val viewModel: LiveViewModel, onError: MutableLiveData<Throwable>) :
    RxViewModel.RxObserver<LiveCategoryRspMsg>(onError) {
    override fun onNext(t: LiveCategoryRspMsg) {
        viewModel.liveCategoryLiveData.postValue(t)
    }
}
