/*
 * Counts down whole seconds on the main thread with an RxJava interval, reporting each remaining
 * second and then finishing.
 */
package com.dorbetia.live.widget.dialog.call

import android.util.Log
import com.dorbetia.library.log.L
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class CountDownProgress {
    var listener: Listener? = null
    private var disposable: Disposable? = null

    fun setDuration(duration: Int, listener: Listener?) {
        if (duration == 0) {
            Log.e(TAG, "duration = 0")
            return
        }
        L.i(TAG) { "$this ---> setDuration duration = $duration" }
        this.listener = listener
        // Truncated to whole seconds: 3500 gives 3, so ticks 0 to 2 report 3, 2 and 1, and tick 3
        // calls onFinish; any value under 1000 finishes on the first tick.
        val seconds = (duration / 1000f).toInt()
        // A new call cancels the running countdown, so only one runs at a time.
        disposable?.dispose()
        disposable = Observable.interval(0, 1, TimeUnit.SECONDS).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread()).subscribe {
                val remainSeconds = seconds - it.toInt()
                if (remainSeconds > 0) {
                    // Uses the listener passed to this call, not the property, so reassigning
                    // listener later does not reach a running countdown.
                    listener?.countDown(remainSeconds)
                } else {
                    listener?.onFinish()
                    disposable?.dispose()
                }
            }
    }

    companion object {
        const val TAG = "CountDownProgress"
    }


    fun onDestroyView() {
        disposable?.dispose()
    }

    interface Listener {
        fun countDown(remainSeconds: Int)
        fun onFinish()
    }
}
