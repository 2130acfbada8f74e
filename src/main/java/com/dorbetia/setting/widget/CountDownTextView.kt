/*
 * Shows a per-second countdown as text and blocks clicks until it ends, then restores normalText
 * and clickability.
 */
package com.dorbetia.setting.widget

import android.content.Context
import android.util.AttributeSet
import com.dorbetia.base.dev.DevConstants
import com.dorbetia.live.base.widget.FontTextView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import kotlin.math.max

/**
 * 倒计时按钮，倒计时期间不可点击
 */
internal class CountDownTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FontTextView(context, attrs, defStyleAttr) {
    /**
     * Starts as an empty composite, so cancel() works before the first countdown.
     */
    private var disposable: Disposable = CompositeDisposable()
    /**
     * 10 in dev builds, otherwise 60; read each time countDown starts.
     */
    var maxSecond = if (DevConstants.isDevBuild) 10L else 60L
    var normalText = ""
    override fun onDetachedFromWindow() {
        // Stops ticks so they no longer update a detached view.
        cancel()
        super.onDetachedFromWindow()
    }

    fun countDown() {
        // Disposes any running timer, so a restart never runs two at once.
        cancel()
        isClickable = false
        // interval emits 0, 1, 2 and so on, the first at once, and take keeps 0..maxSecond. With
        // 60, this shows 60s down to 1s, then tick 60 calls reset.
        disposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(maxSecond + 1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (it >= maxSecond) {
                    reset()
                } else {
                    text =
                        "${max(maxSecond - it, 0)}s"
                }
            }
    }

    fun reset() {
        isClickable = true
        text = normalText
    }

    private fun cancel() {
        if (!disposable.isDisposed) {
            disposable.dispose()
        }
    }

    companion object {
        val countryCode = 86
    }
}
