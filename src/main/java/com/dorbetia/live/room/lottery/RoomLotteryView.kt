/*
 * Shows a live-room lottery badge with a mm:ss countdown and the number of pending lotteries.
 * Callers set data and roomId, then call setup, which works out the remaining seconds and starts
 * two streams: a one-second ticker that decrements the count, and a timer that sets it to zero
 * once the starting count has elapsed. Both streams update the display through updateCountDown.
 * That method calls endListener at zero or below and hides the view below zero. Both streams are
 * disposed on detach.
 */
package com.dorbetia.live.room.lottery

import android.content.Context
import android.util.AttributeSet
import com.dorbetia.live.base.EventBridge
import com.dorbetia.live.databinding.LiveRoomLotteryViewBinding
import com.dorbetia.live.room.entity.LiveRoomCommentLottery
import com.dorbetia.live.utils.LotteryUtils
import com.dorbetia.live.widget.LifecycleLayout
import com.dorbetia.sawa.base.extension.layoutInflater
import com.blankj.utilcode.util.SPUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * 直播间抽奖view
 */
class RoomLotteryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LifecycleLayout(context, attrs, defStyleAttr) {
    /**
     * Remaining seconds. The ticker keeps decrementing it past zero, and any negative value hides
     * the view.
     */
    private var mCurrentCountDown = 0
    private var tickDisposable: Disposable? = null
    private var timeoutDisposable: Disposable? = null
    var endListener: (() -> Unit)? = null
    var roomId: Int = 0
    private var streamName: String = ""
    var data: LiveRoomCommentLottery? = null

    private val binding: LiveRoomLotteryViewBinding by lazy {
        LiveRoomLotteryViewBinding.inflate(layoutInflater, this, false)
    }

    init {
        addView(binding.root)
        // Posted so that the height is already measured when it is applied as the minimum width,
        // keeping the count badge at least square.
        binding.tvLotteryCount.post { updateCountWidth() }
        setOnClickListener {
            // Nothing is sent while data is null.
            data?.let { EventBridge.send(context, "lottery_view_click", it) }
        }
    }

    private fun updateCountWidth() {
        binding.tvLotteryCount.apply {
            if (height > 0) setMinWidth(height)
        }
    }

    fun setup(name: String, end: () -> Unit) {
        this.streamName = name
        data?.let {
            // endTime is in seconds, so the adjusted milliseconds are divided by 1000. For
            // example, endTime 1000 and an adjusted time of 940000 ms give 60 seconds.
            mCurrentCountDown = if (it.endTime > 0) {
                (it.endTime - getCurTsTime() / 1000).toInt()
            } else {
                it.countdown
            }
            startTick()
            startTimeOut()
        }
        endListener = end
    }

    private fun startTick() {
        visibility = VISIBLE
        requestLayout()
        updateCountText()
        updateCountDown()
        // Disposing the old ticker first means a repeated setup leaves only one stream
        // decrementing the shared count.
        tickDisposable?.dispose()
        tickDisposable = Observable.interval(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                // Starting from 2, the ticks give 1, then 0 (endListener fires), then -1
                // (endListener fires again, the view hides and the ticker stops).
                mCurrentCountDown--
                updateCountDown()
                if (mCurrentCountDown < 0) {
                    tickDisposable?.dispose()
                }
            }

    }

    private fun startTimeOut() {
        val countDown = mCurrentCountDown.toLong()
        timeoutDisposable?.dispose()
        // Armed only for a positive starting count. The ticker keeps running afterwards and takes
        // the count to -1 on its next tick.
        if (countDown > 0) {
            timeoutDisposable = Observable.timer(countDown, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Forces the zero state when the full duration has elapsed, even if the ticker
                    // has not reached zero by then.
                    mCurrentCountDown = 0
                    updateCountDown()
                }
        }
    }

    private fun updateCountDown() {
        var countDown = mCurrentCountDown
        visibility = VISIBLE
        if (countDown <= 0) {
            endListener?.invoke()
        }
        if (countDown < 0) {
            visibility = INVISIBLE
            return
        }
        val data = data
        // A count derived from endTime can exceed the configured countdown. For example, 130
        // seconds remaining with a countdown of 120 is shown as 02:00.
        if (data != null && countDown > data.countdown) {
            countDown = data.countdown
        }
        // For example, 75 seconds is shown as "01:15".
        binding.tvLotteryCountdown.text = String.format("%02d:%02d", countDown / 60, countDown % 60)
        updateCountText()
    }

    private fun updateCountText() {
        var count = 0
        for (lottery in LotteryUtils.getEnqueueAll(roomId)){
            // Counts each queued lottery for this room that has not started or has not ended.
            if (!LotteryUtils.lotteryHasStart(lottery) || LotteryUtils.lotteryNotEnd(lottery)){
                count++
            }
        }
        binding.tvLotteryCount.text = "$count"
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        updateCountWidth()
    }

    /**
     * 当前时间(ms)，加上本地保存的时间差
     */
    private fun getCurTsTime(): Long {
        // Offset in milliseconds stored under "timeDiff", defaulting to 0.
        val ts = SPUtils.getInstance().getLong("timeDiff", 0)
        return System.currentTimeMillis() + ts
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops both streams so that neither keeps updating a detached view.
        tickDisposable?.dispose()
        timeoutDisposable?.dispose()
    }
}
