/*
 * Extends RxLiveData with a second live data carrying extra error details.
 */
package com.dorbetia.live.base.viewmodel

import androidx.lifecycle.MutableLiveData

class ErrorRxLiveData<T, E>: RxLiveData<T>() {
    // 额外的错误数据
    val moreDataLiveData: MutableLiveData<ErrorData<E>> = MutableLiveData()

}
