/*
 * Posts the gift record result to audienceRecordLiveData and passes the data LiveData to the base
 * observer for errors.
 */
package com.dorbetia.live.viewmodel

import androidx.lifecycle.MutableLiveData

import com.dorbetia.live.base.viewmodel.RxViewModel.RxObserver
import com.dorbetia.live.bean.profit.GiftRecordResult

// RxObserver 是 RxViewModel 的内部类，需借助 viewModel 实例创建
fun RecordObserver(
    viewModel: GiftViewModel,
    data: MutableLiveData<Throwable>,
): RxObserver<GiftRecordResult> = with(viewModel) {
    object : RxObserver<GiftRecordResult>(data) {
        override fun onNext(t: GiftRecordResult) {
            viewModel.audienceRecordLiveData.postValue(t)
        }
    }
}
