/*
 * Observes an offline content change and, on success, posts the submitted content to
 * modifyOfflineContentData. The response value itself is ignored.
 */
package com.dorbetia.live.push.viewmodel

import androidx.lifecycle.MutableLiveData
import com.dorbetia.live.base.viewmodel.RxViewModel

fun ModifyOfflineContentObserver(
    viewModel: LivePushViewModel,
    content: String,
    data: MutableLiveData<Throwable>
): RxViewModel.RxObserver<Any> = with(viewModel) {
    object : RxViewModel.RxObserver<Any>(data) {

        override fun onNext(msg: Any) {
            viewModel.modifyOfflineContentData.postValue(content)
        }
    }
}
