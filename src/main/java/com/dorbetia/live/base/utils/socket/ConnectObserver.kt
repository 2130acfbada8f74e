/*
 * An RxJava observer of strings whose four callbacks all have empty bodies, so every event it
 * receives is dropped.
 */
package com.dorbetia.live.base.utils.socket

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

class ConnectObserver :Observer<String> {
    override fun onComplete() {
    }

    override fun onError(e: Throwable) {
    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onNext(t: String) {
    }

}
