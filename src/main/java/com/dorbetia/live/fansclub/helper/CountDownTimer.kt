/*
 * Runs a once-per-second countdown toward an end time given in seconds, and reports each remaining
 * value as hours, minutes and seconds to showCountDownListener on the main thread. starCountDown
 * corrects the local clock with a stored offset, then either starts an RxJava interval or reports
 * zero at once if the end has passed. Each new start disposes the previous subscription, and
 * dispose stops the ticking. showCountDownListener must be set before a positive countdown starts,
 * because the first report is made without the initialized check.
 */
package com.dorbetia.live.fansclub.helper

import com.dorbetia.library.log.L
import com.blankj.utilcode.util.SPUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class CountDownTimer {
    companion object {
        /**
         * 秒数转（时-分-秒）,用于倒计时秒数的格式化。
         */
        fun caculate(remainTime: Long): Triple<Long, Long, Long> {
            // Example: 3725 seconds gives hour 1, minute 2 and second 5; hours are not wrapped, so
            // 90000 gives 25 hours.
            val sec = remainTime % 60
            val min = remainTime / 60 % 60
            val hour = remainTime / 3600
            return Triple(hour, min, sec)
        }
    }

    private var countDownDisposable: Disposable? = null
    lateinit var showCountDownListener: (hour: Long, minute: Long, second: Long) -> Unit

    private var remainTime = 0L

    private val onError: (Throwable) -> Unit = { L.e("PkLayout") { it.message ?: "" } }

    /**
     * 开始倒计时
     */
    fun starCountDown(endTime: Long) {
        val timeDiff = SPUtils.getInstance().getLong("timeDiff", 0)
        // The stored timeDiff is in milliseconds and is added to local time before converting to
        // seconds, so the remaining seconds are counted against the corrected clock.
        val countdown = endTime - (System.currentTimeMillis() + timeDiff) / 1000
        if (countdown > 0) {
            launchTimer(countdown)
        } else if (this::showCountDownListener.isInitialized) {
            showCountDownListener.invoke(0, 0, 0)
        }
    }

    private fun launchTimer(countDownTime: Long) {
        countDownDisposable?.dispose()
        this.remainTime = countDownTime
        caculateAndNotify(countDownTime)
        // The interval's first value is 0, one second in, so each tick reports countDownTime - 1 - it.
        // take(countDownTime) makes the last tick report 0.
        Observable.interval(1, TimeUnit.SECONDS)
            .doOnSubscribe {
                // Kept so that a later start or dispose can cancel this interval.
                countDownDisposable = it
            }
            .take(countDownTime)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                if (this::showCountDownListener.isInitialized) {
                    caculateAndNotify(countDownTime - 1 - it)
                }
            }
            .subscribe({
                // Completion comes after the tick that reported 0, so the listener gets zero a
                // second time here.
                if (remainTime <= 0 && this::showCountDownListener.isInitialized) {
                    showCountDownListener.invoke(0, 0, 0)
                }
            }, onError)
    }

    private fun caculateAndNotify(remainTime: Long) {
        this.remainTime = remainTime
        val triple = Companion.caculate(remainTime)
        showCountDownListener(triple.first, triple.second, triple.third)
    }

    fun dispose() {
        countDownDisposable?.dispose()
    }
}
