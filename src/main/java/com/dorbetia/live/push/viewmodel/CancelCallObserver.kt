/*
 * Builds an observer for a call cancellation. It reads the emitted value as a number and posts it
 * to cancelCallLiveData, paired with the isConnecting flag captured when the observer was created.
 */
package com.dorbetia.live.push.viewmodel

import androidx.lifecycle.MutableLiveData

import com.dorbetia.live.base.viewmodel.RxViewModel

fun CancelCallObserver(
    viewModel: StreamerCallViewModel,
    isConnecting: Boolean,
    data: MutableLiveData<Throwable>
): RxViewModel.RxObserver<Any> = with(viewModel) {
    object : RxViewModel.RxObserver<Any>(data) {
        private val viewModel: StreamerCallViewModel = viewModel
        private val isConnecting: Boolean = isConnecting

        /**
         * A non-Number emission fails this cast, and a Double such as 2.0 becomes 2.
         */
        override fun onNext(o: Any) {
            onNext((o as Number).toInt())
        }

        fun onNext(t: Int) {
            viewModel.cancelCallLiveData.postValue(StreamerCallViewModel.CancelLinkResult(isConnecting, t))
        }
    }
}
