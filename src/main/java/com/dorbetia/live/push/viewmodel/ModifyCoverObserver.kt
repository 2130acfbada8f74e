/*
 * Observes a cover change request: on success the cached title cover gets the new cover and the
 * cover is posted, and on failure the parent handling runs.
 */
package com.dorbetia.live.push.viewmodel

import com.dorbetia.live.base.utils.http.ServerException
import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.push.R
import com.blankj.utilcode.util.ToastUtils

fun ModifyCoverObserver(viewModel: LivePushViewModel, cover: String): RxViewModel.RxObserver<Any> = with(viewModel) {
    object : RxViewModel.RxObserver<Any>() {
        override fun onNext(t: Any) {
            // With no cached title cover nothing is stored, but the cover is still posted.
            viewModel.liveDAO.getTitleCover()?.let {
                it.cover = cover
                viewModel.liveDAO.putTitleCover(it)
            }
            viewModel.modifyCoverLiveData.postValue(cover)
        }

        override fun onError(e: Throwable) {
            super.onError(e)
            // Parent handling runs first; for code 1007 a cover upload toast is then also shown.
            if (e is ServerException && e.code == 1007) {
                ToastUtils.showShort(R.string.live_push_cover_upload_error)
            }
        }
    }
}
