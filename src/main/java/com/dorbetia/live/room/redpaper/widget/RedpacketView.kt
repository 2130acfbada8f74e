/*
 * A live-room widget showing how many red packets are pending and a mm:ss countdown to the first
 * one's start time. The list lives in the companion object, so every instance shares it. Within
 * its lifecycle scope the view collects RedpacketEvent and RedpacketFinishEvent. SHOW replaces the
 * list and redraws. START_TIMEOUT replaces the list and arms a timer for the first packet's
 * endTime. A finish event removes a packet. Two RxJava disposables do the timed work: a one-second
 * interval for the countdown and a one-shot timeout timer.
 */
package com.dorbetia.live.room.redpaper.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.library.log.L
import com.dorbetia.live.base.bean.redpacket.LiveRedpacketItem
import com.dorbetia.live.redpacket.databinding.LiveRedpaperViewBinding
import com.dorbetia.live.room.redpaper.bean.RedpacketEvent
import com.dorbetia.live.room.redpaper.bean.RedpacketEventType
import com.dorbetia.live.room.redpaper.bean.RedpacketFinishEvent
import com.dorbetia.live.widget.LifecycleLayout
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getStringGlobal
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

class RedpacketView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    LifecycleLayout(context, attrs, defStyleAttr) {
    /**
     * Disposed and recreated on every non-empty updateRedpaperView, so at most one interval ticks
     * at a time.
     */
    private var redpaperDisposable: Disposable? = null
    /**
     * A non-disposed value means a timeout is pending; the SHOW branch reads this to decide
     * whether to re-arm.
     */
    private var redpaperTimeoutDisposable: Disposable? = null
    /**
     * Inflated unattached and added to this layout in init.
     */
    private val binding by lazy {
        LiveRedpaperViewBinding.inflate(this.layoutInflater, this, false)
    }

    init {
        addView(binding.root)
        // Clicks are only re-emitted as a CLICK event on AppScope; this view ignores CLICK itself.
        setOnClickListener {
            AppScope.launch {
                RedpacketEvent.flow.emit(RedpacketEvent(RedpacketEventType.CLICK))
            }
        }
        lifecycleScope.launch {
            // collectLatest would cancel an unfinished handler when a newer event arrives; the
            // handlers here run synchronously.
            RedpacketEvent.flow.collectLatest {
                onRedpaperEvent(it)
            }
        }
        lifecycleScope.launch {
            RedpacketFinishEvent.flow.collectLatest {
                onRedpaperFinish(it)
            }
        }
    }

    /**
     * Both branches leave the view visible. When the list is empty, the count and countdown are
     * hidden and ticking stops. Otherwise the countdown is drawn at once and the interval
     * restarts, so the next tick comes one second later.
     */
    private fun updateRedpaperView() {
        if (redpacketList.size == 0) {
            visibility = View.VISIBLE

            binding.tvRedpaperCount.toGone()
            binding.tvRedpaperCountdown.toGone()
            redpaperDisposable?.dispose()
        } else {
            visibility = View.VISIBLE
            requestLayout()
            binding.tvRedpaperCount.text = "${redpacketList.size}"
            binding.tvRedpaperCount.toVisible()
            binding.tvRedpaperCountdown.toVisible()
            updateRedpaperCountDownView()
            redpaperDisposable?.dispose()
            redpaperDisposable =
                Observable.interval(1, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe {
                        updateRedpaperCountDownView()
                    }
        }
    }

    internal fun onRedpaperFinish(event: RedpacketFinishEvent) {
        L.d(TAG) { "onRedpaperFinish: event=$event" }
        removeRedpacket(event.redpacket.id)
    }

    internal fun onRedpaperEvent(event: RedpacketEvent) {
        L.d(TAG) { "onRedpaperEvent: event=$event" }
        when (event.type) {
            RedpacketEventType.CLICK -> {
            }
            RedpacketEventType.SHOW -> {
                event.data?.let {
                    redpacketList.clear()
                    redpacketList.addAll(it)
                    // A timeout armed for the previous head is re-armed for the new one.
                    val timeoutPending = redpaperTimeoutDisposable?.isDisposed == false
                    redpaperTimeoutDisposable?.dispose()
                    if (timeoutPending) {
                        startRedpaperTimeOutTime()
                    }
                }
                updateRedpaperView()
            }
            // Without data, the timer is armed against the current list.
            RedpacketEventType.START_TIMEOUT -> {
                event.data?.let {
                    redpacketList.clear()
                    redpacketList.addAll(it)
                }
                startRedpaperTimeOutTime()
            }
        }
    }

    /**
     * The lock is on this instance, while redpacketList is shared by all instances.
     */
    @Synchronized
    fun removeRedpacket(redpaketId: String) {
        // Only the last entry with a matching id is removed. The timeout is re-armed even when no
        // id matches.
        val index = redpacketList.indexOfLast { redpaketId == it.id }
        if (index != -1) {
            redpacketList.removeAt(index)
            updateRedpaperView()
        }
        startRedpaperTimeOutTime()
    }

    private fun startRedpaperTimeOutTime() {
        if (redpacketList.size == 0) {
            return
        }
        // endTime is compared in seconds. For example, endTime 1000 and a shifted clock of 995500
        // ms give 1000 - 995 = 5 seconds.
        val delay = redpacketList[0].endTime - getCurTsTime() / 1000
        redpaperTimeoutDisposable?.dispose()
        // A head already past its end time is handled at once, without a timer. The size check is
        // already guaranteed by the early return.
        if (delay <= 0 && redpacketList.size > 0) {
            lifecycleScope.launch {
                redpaperTimeOutEmit()
            }
        } else {
            redpaperTimeoutDisposable = Observable.timer(delay, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // The list is checked again because it may have emptied during the wait.
                    if (redpacketList.size > 0) {
                        lifecycleScope.launch {
                            redpaperTimeOutEmitNested()
                        }
                    }
                }
        }
    }

    private fun updateRedpaperCountDownView() {
        if (redpacketList.size == 0) {
            redpaperDisposable?.dispose()
            visibility = View.VISIBLE

            binding.tvRedpaperCountdown.toGone()
            binding.tvRedpaperCount.toGone()

            return

        }
        visibility = View.VISIBLE
        binding.tvRedpaperCountdown.toVisible()
        binding.tvRedpaperCount.toVisible()
        // Status 0 shows the countdown. Once the start time is reached, status becomes 1 and the
        // interval is disposed, so later redraws show the receive text.
        if (redpacketList[0].status == 0) {
            // startTime 1090 with a clock of 1000 s gives cd 90, which formats as "01:30".
            val cd = redpacketList[0].startTime - (getCurTsTime() / 1000).toInt()
            if (cd <= 0) {
                binding.tvRedpaperCountdown.text = getStringGlobal(R.string.live_redpaper_receive)
                redpacketList[0].status = 1
                redpaperDisposable?.dispose()
            } else {
                val countdownText = String.format(
                    "%02d:%02d",
                    cd / 60,
                    cd % 60
                )
                binding.tvRedpaperCountdown.text = countdownText
            }
        } else {
            binding.tvRedpaperCountdown.text = getStringGlobal(R.string.live_redpaper_receive)
        }
    }

    // Current time in millis, shifted by the stored "timeDiff" offset
    private fun getCurTsTime(): Long {
        // The offset is 0 when nothing is stored.
        val diff = SPUtils.getInstance().getLong("timeDiff", 0)
        return System.currentTimeMillis() + diff
    }

    /**
     * Redraws the view and re-arms the timeout from the shared list each time the view is
     * attached.
     */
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

    /**
     * Both timers stop here; onStart restarts both from the shared list.
     */
    override fun onStop() {
        super.onStop()
        redpaperDisposable?.dispose()
        redpaperTimeoutDisposable?.dispose()
    }

    companion object {
        private const val TAG = "RedpaperView"
        /**
         * Belongs to the class rather than any one view, so its contents outlive individual views.
         */
        val redpacketList = mutableListOf<LiveRedpacketItem>()
    }
}
