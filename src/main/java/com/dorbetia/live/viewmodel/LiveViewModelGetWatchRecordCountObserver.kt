/*
 * Delivers a watch-record count to a caller-supplied callback or, when no callback is given, to
 * the view model's LiveData; subscription and errors are ignored.
 */
package com.dorbetia.live.viewmodel

import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

class LiveViewModelGetWatchRecordCountObserver(
    private val listener: ((Int) -> Unit)?,
    private val viewModel: LiveViewModel
) : SingleObserver<Int> {
    override fun onSuccess(t: Int) {
        if (listener == null) {
            viewModel.watchRecordLiveCount.postValue(t)
        }
        listener?.invoke(t)
    }

    override fun onSubscribe(d: Disposable) {

    }

    /**
     * A failure produces no callback and no LiveData update.
     */
    override fun onError(e: Throwable) {

    }
}
