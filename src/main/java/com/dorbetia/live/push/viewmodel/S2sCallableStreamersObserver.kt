package com.dorbetia.live.push.viewmodel

import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.bean.call.CallTargetItem
import com.dorbetia.live.bean.call.CallableQueryResult

/**
 * 可Call列表
 */
class S2sCallableStreamersObserver(viewModel: StreamerCallViewModel,
                                   private val offset: Int,
                                   private val type: Int,
                                   private val keyword: String
) : RxViewModel.RxObserver<Any>() {
    private val viewModel: StreamerCallViewModel = viewModel

    override fun onNext(o: Any) {
        onNext(o as List<CallTargetItem>)
    }

    /**
     * The offset, type and keyword given at construction go with the list, so observers know which
     * query this page answers.
     */
    fun onNext(it: List<CallTargetItem>) {
        viewModel.s2sCallableStreamerListLiveData.postValue(CallableQueryResult(offset, it, type, keyword))
    }
}
