package com.dorbetia.android.lifecycle

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * 只返回[LiveData]，对外隐藏[MutableLiveData.postValue]和[MutableLiveData.setValue]方法
 */
fun <T> MutableLiveData<T>.asLiveData() = this as LiveData<T>

/**
 * 在Fragment中监听[LiveData]时，LifecycleOwner使用当前Fragment的viewLifecycleOwner <br/>
 * 其他情况下，LifecycleOwner使用当前LifecycleOwner本身
 */
fun <T> LifecycleOwner.observe(liveData: LiveData<T>, observer: Observer<T>) {
    // A Fragment's view is destroyed and recreated while the Fragment lives on, so binding to the
    // Fragment itself would stack observers on each view recreation; viewLifecycleOwner removes
    // them with the view.
    if (this is Fragment) {
        liveData.observe(
            this.viewLifecycleOwner,
            observer
        )
    } else {
        liveData.observe(
            this,
            observer
        )
    }
}
