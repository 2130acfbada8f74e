/*
 * Gives Observer default no-op onSubscribe and onComplete and prints errors, so implementers need
 * only override onNext.
 */
package io.reactivex

import io.reactivex.disposables.Disposable

interface SimpleObserver<T> : Observer<T> {
    override fun onSubscribe(d: Disposable) {}
    override fun onError(e: Throwable) { e.printStackTrace() }
    override fun onComplete() {}
}
