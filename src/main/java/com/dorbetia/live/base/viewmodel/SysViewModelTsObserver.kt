/*
 * Builds an observer that stores the server timestamp in the view model's timeDAO, logs the
 * corrected time, then posts the TsResult to tsResultLiveData.
 */
package com.dorbetia.live.base.viewmodel

import com.dorbetia.live.base.bean.TsResult
import com.dorbetia.live.base.utils.LogManager

import org.joda.time.DateTime

fun SysViewModelTsObserver(viewModel: SysViewModel): RxViewModel.RxObserver<TsResult> = with(viewModel) {
    object : RxViewModel.RxObserver<TsResult>() {
        override fun onNext(ts: TsResult) {
            viewModel.timeDAO.setTs(ts.ts)
            // ts() is multiplied by 1000 into the milliseconds that DateTime takes.
            LogManager.d("SysViewModel", "校正时间：${DateTime(viewModel.timeDAO.ts() * 1000L)
                .toString("yyyy-MM-dd hh:mm:ss")}")
            viewModel.tsResultLiveData.postValue(ts)
        }
    }
}
