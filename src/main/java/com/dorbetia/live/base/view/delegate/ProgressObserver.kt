package com.dorbetia.live.base.view.delegate

import com.dorbetia.library.log.L
import com.dorbetia.live.base.utils.ext.toastOrMessage
import com.dorbetia.live.base.utils.toast
import io.reactivex.Observer
import io.reactivex.disposables.Disposable

/**
 * An RxJava observer that shows the loading of [uiDelegate] while the request runs and hides it
 * when the request ends either way. A failure is toasted with the server's toast text, or the
 * error message, unless [toastOnError] is false by the time onError runs, so subclasses can clear
 * it for codes they handle themselves. A null delegate shows no loading.
 */
abstract class ProgressObserver<T> @JvmOverloads constructor(
    private val uiDelegate: UiDelegate?,
    var toastOnError: Boolean = true,
) : Observer<T> {

    override fun onSubscribe(d: Disposable) {
        uiDelegate?.show()
    }

    override fun onError(e: Throwable) {
        uiDelegate?.cancel()
        L.e(TAG) { "onError: $e" }
        if (toastOnError) {
            val message = e.toastOrMessage
            if (!message.isNullOrEmpty()) {
                toast(message)
            }
        }
    }

    override fun onComplete() {
        uiDelegate?.cancel()
    }

    private companion object {
        const val TAG = "ProgressObserver"
    }
}
