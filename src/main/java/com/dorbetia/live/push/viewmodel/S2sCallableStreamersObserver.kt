/*
 * Builds an observer for a callable-streamer query. It posts the returned items to
 * s2sCallableStreamerListLiveData together with the offset, type and keyword captured at creation.
 * It keeps no accumulated list in the view model, so each posted result carries its own request
 * parameters.
 */
package com.dorbetia.live.push.viewmodel

import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.bean.call.CallTargetItem
import com.dorbetia.live.bean.call.CallableQueryResult

/**
 * 可Call列表
 */
fun S2sCallableStreamersObserver(viewModel: StreamerCallViewModel,
                                   offset: Int,
                                   type: Int,
                                   keyword: String
): RxViewModel.RxObserver<Any> = with(viewModel) {
    object : RxViewModel.RxObserver<Any>() {
        private val viewModel: StreamerCallViewModel = viewModel

        override fun onNext(o: Any) {
            // The generic list cast is unchecked, so element types are not verified at this point.
            onNext(o as List<CallTargetItem>)
        }

        fun onNext(it: List<CallTargetItem>) {
            viewModel.s2sCallableStreamerListLiveData.postValue(CallableQueryResult(offset, it, type, keyword))
        }
    }
}
