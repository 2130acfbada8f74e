/*
 * Turns login results into a boolean callback: true only when a result's request code is 1, and
 * false otherwise.
 */
package com.dorbetia.live.home.social

import com.dorbetia.live.base.utils.rx.RxLiveLogin
import io.reactivex.SimpleObserver

internal class LoginResultObserver(
        private val callback: (Boolean) -> Unit
) : SimpleObserver<RxLiveLogin.OnLoginResult> {
    override fun onNext(result: RxLiveLogin.OnLoginResult) {
        when (result.requestCode) {
            1 -> {
                callback(true)
            }
            else -> {
                callback(false)
            }
        }
    }

    /**
     * The superclass handler runs first, then the callback still gets false.
     */
    override fun onError(e: Throwable) {
        super.onError(e)
        callback(false)
    }
}
