/*
 * Builds an observer that converts each emitted PK change value to Int and posts it to
 * pkChangeLiveData.
 */
package com.dorbetia.live.push.viewmodel

import com.dorbetia.live.base.viewmodel.RxViewModel

fun PkChangeObserver(viewModel: StreamerCallViewModel): RxViewModel.RxObserver<Any> = with(viewModel) {
    object : RxViewModel.RxObserver<Any>() {
        private val viewModel: StreamerCallViewModel = viewModel

        override fun onNext(o: Any) {
            // A Long 5 becomes 5, and a non-Number value fails this cast.
            onNext((o as Number).toInt())
        }

        fun onNext(t: Int) {
            viewModel.pkChangeLiveData.postValue(t)
        }
    }
}
