/*
 * Turns a login request result into a yes/no callback: only requestCode 1 counts as success, while
 * any other code or a stream error reports false.
 */
package com.dorbetia.live.home.social

import com.dorbetia.live.base.utils.rx.RxLiveLogin

import io.reactivex.SimpleObserver

internal class RequestLoginObserver(
    private val callback: (isSuccess: Boolean) -> Unit
) : SimpleObserver<RxLiveLogin.OnLoginResult> {

    override fun onNext(result: RxLiveLogin.OnLoginResult) {
        if (result.requestCode == 1) {
            callback.invoke(true)
        } else {
            callback.invoke(false)
        }
    }

    override fun onError(error: Throwable) {
        super.onError(error)
        callback.invoke(false)
    }
}
