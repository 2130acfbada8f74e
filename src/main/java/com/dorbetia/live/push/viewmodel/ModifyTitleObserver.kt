/*
 * Observes a title change request: success posts the submitted title, and failure runs the parent
 * handling, then shows a toast for code 1007.
 */
package com.dorbetia.live.push.viewmodel

import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.push.R
import com.blankj.utilcode.util.ToastUtils

fun ModifyTitleObserver(viewModel: LivePushViewModel, title: String): RxViewModel.RxObserver<Any> = with(viewModel) {
    object : RxViewModel.RxObserver<Any>() {
        override fun onNext(t: Any) {
            viewModel.modifyTitleLiveData.postValue(title)
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            if (e is ServerException && e.code == 1007) {
                ToastUtils.showShort(R.string.live_push_title_upload_error)
            }
            // Each failure, whatever its code, also reaches the title live data's own
            // errorLiveData.
            viewModel.modifyTitleLiveData.errorLiveData.postValue(e)
        }
    }
}
