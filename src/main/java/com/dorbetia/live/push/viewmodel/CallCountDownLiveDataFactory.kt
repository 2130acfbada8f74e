/*
 * Each invocation creates a new RxLiveData holding a triple of Int, String and String.
 */
package com.dorbetia.live.push.viewmodel

import com.dorbetia.live.base.viewmodel.RxLiveData

private object CallCountDownLiveDataFactory : () -> RxLiveData<Triple<Int, String, String>> {
    override fun invoke() = RxLiveData<Triple<Int, String, String>>()
}
