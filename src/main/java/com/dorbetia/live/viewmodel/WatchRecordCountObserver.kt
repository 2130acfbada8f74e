/*
 * Delivers a single watch-record count to the listener when one is given, and otherwise posts it
 * to watchRecordLiveCount; errors and the Disposable are ignored.
 */
package com.dorbetia.live.viewmodel

import io.reactivex.SingleObserver
import io.reactivex.disposables.Disposable

class WatchRecordCountObserver(
    private val listener: ((Int) -> Unit)?,
    private val viewModel: LiveViewModel
) : SingleObserver<Int> {
    override fun onSuccess(t: Int) {
        if (listener == null)
            viewModel.watchRecordLiveCount.postValue(t)
        listener?.invoke(t)
    }

    override fun onError(e: Throwable) {
    }

    override fun onSubscribe(d: Disposable) {
    }
}
