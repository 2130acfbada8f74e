/*
 * Shows a red-packet badge with the number of pending packets and a countdown until the first one
 * can be claimed. The packets sit in a list on the companion object. RedpaperEvent SHOW and
 * START_TIMEOUT replace that list, and RedpaperFinishEvent removes one packet by id. After each
 * change, updateRedpaperView refreshes the labels and restarts a one-second ticker, and
 * startRedpaperTimeOutTime sets one timer for the first packet's endTime. Both timers are disposed
 * in onStop and rebuilt in onStart and onAttachedToWindow.
 */
package com.dorbetia.live.room.redpaper.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.live.R
import com.dorbetia.live.base.bean.redpacket.LiveRedpacketItem
import com.dorbetia.live.base.utils.LogManager
import com.dorbetia.live.base.utils.getString
import com.dorbetia.live.databinding.LiveRedpaperViewBinding
import com.dorbetia.live.room.redpaper.bean.RedpaperEvent
import com.dorbetia.live.room.redpaper.bean.RedpaperEventType
import com.dorbetia.live.room.redpaper.bean.RedpaperFinishEvent
import com.dorbetia.live.widget.LifecycleLayout
import com.dorbetia.sawa.base.extension.layoutInflater
import com.dorbetia.sawa.base.extension.toGone
import com.dorbetia.sawa.base.extension.toVisible
import com.blankj.utilcode.util.SPUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class RedpaperView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LifecycleLayout(
    context,
    attrs,
    defStyleAttr
) {
    /**
     * The binding is inflated without attaching to this layout, and init then adds it with
     * addView. Because it is lazy, the first access in init creates it.
     */
    private val binding by lazy {
        LiveRedpaperViewBinding.inflate(
            layoutInflater,
            this,
            false
        )
    }
    /**
     * Ticker that refreshes the countdown each second. The old one is disposed before a new one is
     * assigned, so only one runs.
     */
    private var redpaperDisposable: Disposable? = null
    /**
     * One-shot timer that fires when the first packet's endTime is reached.
     */
    private var redpaperTimeoutDisposable: Disposable? = null

    init {
        addView(binding.root)
        // A click is not handled here but emitted as a CLICK event. onRedpaperEvent ignores CLICK
        // through its empty else branch.
        setOnClickListener {
            AppScope.launch {
                RedpaperEvent.flow.emit(
                    RedpaperEvent(
                        RedpaperEventType.CLICK
                    )
                )
            }
        }
        // collectLatest cancels a handler that is still running when a newer event arrives.
        // Collection is tied to this layout's lifecycleScope.
        lifecycleScope.launch {
            RedpaperEvent.flow.collectLatest { onRedpaperEvent(it) }
        }
        lifecycleScope.launch {
            RedpaperFinishEvent.flow.collectLatest { onRedpaperFinish(it) }
        }
    }

    private fun updateRedpaperView() {
        binding.run {
            // Both branches keep the view visible. An empty list only hides the two labels and
            // stops the ticker.
            if (redpacketList.size == 0) {
                visibility = View.VISIBLE
                tvRedpaperCount.toGone()
                tvRedpaperCountdown.toGone()
                redpaperDisposable?.dispose()
            } else {
                visibility = View.VISIBLE
                requestLayout()
                tvRedpaperCount.text = redpacketList.size.toString()
                tvRedpaperCount.toVisible()
                tvRedpaperCountdown.toVisible()
                // Refreshes at once, so the label is right before the first interval tick one
                // second later.
                updateRedpaperCountDownView()
                redpaperDisposable?.dispose()
                redpaperDisposable = Observable.interval(1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        updateRedpaperCountDownView()
                    }
            }
        }
    }

    internal fun onRedpaperFinish(event: RedpaperFinishEvent) {
        LogManager.d(TAG, RedpaperViewOnRedpaperFinishClosure(event))
        removeRedpacket(event.redpacket.id)
    }

    internal fun onRedpaperEvent(event: RedpaperEvent) {
        LogManager.d(TAG) {
            "onRedpaperEvent: event=$event"
        }
        when(event.type) {
            RedpaperEventType.SHOW -> {
                event.data?.let {
                    // SHOW with data replaces the list and rearms the timer. SHOW with null data
                    // only redraws the labels from the current list.
                    redpacketList.clear()
                    redpacketList.addAll(it)
                    startRedpaperTimeOutTime()
                }
                updateRedpaperView()
            }
            RedpaperEventType.START_TIMEOUT -> {
                event.data?.let {
                    redpacketList.clear()
                    redpacketList.addAll(it)
                }
                // Runs even when data is null, so the timer is rearmed against the list already
                // held.
                startRedpaperTimeOutTime()
            }
            else -> {
            }
        }
    }

    @Synchronized
    fun removeRedpacket(redpaketId: String) {
        var removeIndex = -1
        // The loop does not break, so if an id appears twice the last match is removed.
        for ((index, item) in redpacketList.withIndex()) {
            if (redpaketId == item.id) {
                removeIndex = index
            }
        }
        if (removeIndex != -1) {
            redpacketList.removeAt(removeIndex)
            updateRedpaperView()
        }
        // Also runs when no id matched, so a finish event for an unknown packet still reschedules
        // the timer.
        startRedpaperTimeOutTime()
    }

    private fun startRedpaperTimeOutTime() {
        if (redpacketList.size == 0) {
            return
        }
        val timeItem = redpacketList[0]
        // Compared in seconds. For example, endTime 1000 with an adjusted clock of 995500 ms gives
        // 1000 - 995 = 5 seconds.
        val redpaperTimeOutTime = timeItem.endTime - getCurTsTime() / 1000
        redpaperTimeoutDisposable?.dispose()
        // A packet already past its endTime launches the closure at once instead of starting a
        // timer.
        if (redpaperTimeOutTime <= 0 && redpacketList.size > 0) {
            lifecycleScope.launch(block = RedpaperViewStartRedpaperTimeOutTimeClosure())
        } else {
            redpaperTimeoutDisposable = Observable.timer(redpaperTimeOutTime, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Checked again because the list may have been emptied while the timer was
                    // waiting.
                    if (redpacketList.size > 0) {
                        lifecycleScope.launch(block = RedpaperViewStartRedpaperTimeOutTimeClosure2x1())
                    }
                }
        }
    }

    private fun updateRedpaperCountDownView() {
        binding.run {
            if (redpacketList.size == 0) {
                redpaperDisposable?.dispose()
                visibility = View.VISIBLE
                tvRedpaperCountdown.toGone()
                tvRedpaperCount.toGone()
                return
            } else {
                visibility = View.VISIBLE
                tvRedpaperCountdown.toVisible()
                tvRedpaperCount.toVisible()
            }
            val redpaper = redpacketList[0]
            // Status 0 shows a mm:ss countdown to startTime. Any other status shows the receive
            // label.
            if (redpaper.status == 0) { // 禁用
                // For example, a startTime 130 seconds ahead gives 130 / 60 = 2 and 130 % 60 = 10,
                // which formats as "02:10".
                val dliveTime = redpaper.startTime - (getCurTsTime() / 1000).toInt()
                if (dliveTime <= 0) {
                    tvRedpaperCountdown.text = getString(R.string.live_redpaper_receive)
                    // Sets the first packet to status 1 and stops the ticker, so later refreshes
                    // take the receive branch without computing a countdown.
                    redpacketList[0].status = 1
                    redpaperDisposable?.dispose()
                } else {
                    tvRedpaperCountdown.text = String.format(
                        "%02d:%02d",
                        dliveTime / 60, dliveTime % 60
                    )
                }
            } else { // 可以抢
                tvRedpaperCountdown.text = getString(R.string.live_redpaper_receive)
            }
        }
    }

    private fun getCurTsTime(): Long {
        // A stored offset in milliseconds is added to the device clock. When no offset is stored,
        // the default 0 leaves the device time unchanged.
        val timeDiff = SPUtils.getInstance().getLong("timeDiff", 0)
        return System.currentTimeMillis() + timeDiff
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateRedpaperView()
        startRedpaperTimeOutTime()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    override fun onStart() {
        super.onStart()
        updateRedpaperView()
        startRedpaperTimeOutTime()
    }

    override fun onStop() {
        super.onStop()
        // Stops both timers when the lifecycle stops. onStart rebuilds them from the list.
        redpaperDisposable?.dispose()
        redpaperTimeoutDisposable?.dispose()
    }

    companion object {
        private const val TAG = "RedpaperView"
        /**
         * Held on the companion object, so every RedpaperView instance shares this list and it is
         * kept after any one view is gone.
         */
        val redpacketList: MutableList<LiveRedpacketItem> = mutableListOf()
    }
}
