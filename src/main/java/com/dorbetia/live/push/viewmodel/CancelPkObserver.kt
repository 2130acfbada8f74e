/*
 * Builds an observer for cancelling a PK. Its success value is converted to Int and then
 * discarded.
 */
package com.dorbetia.live.push.viewmodel

import com.dorbetia.live.base.viewmodel.RxViewModel

fun CancelPkObserver(model: StreamerCallViewModel): RxViewModel.RxObserver<Any> = with(model) {
    object : RxViewModel.RxObserver<Any>() {

        override fun onNext(o: Any) {
            // A non-Number emission makes this cast fail.
            onNext((o as Number).toInt())
        }

        fun onNext(t: Int) {
            // Do nothing
        }
    }
}
