/*
 * Returns an observer that posts each like response string to likeLiveDate; errors are left to the
 * RxObserver base class.
 */
package com.dorbetia.live.viewmodel

import com.dorbetia.live.base.viewmodel.RxViewModel
import com.dorbetia.live.base.viewmodel.RxViewModel.RxObserver

fun LiveViewModel.likeObserver(): RxViewModel.RxObserver<String> {
    val viewModel = this
    return object : RxObserver<String>() {
        override fun onNext(msg: String) {
            viewModel.likeLiveDate.postValue(msg)
        }
    }
}
