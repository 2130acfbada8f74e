/*
 * Shows how many red packets are pending and a countdown for the first one, driven by EventBus
 * events. SHOW replaces a list shared by all instances and redraws the view. START_TIMEOUT
 * replaces the list and arms a timer that posts RedpaperFinishEvent for the head packet at its
 * endTime. That event returns here, removes the packet, redraws and re-arms the timer for the new
 * head. A one-second ticker refreshes the countdown until the head's startTime, and onStart/onStop
 * rebuild or cancel both timers.
 */
package com.dorbetia.live.room.lottery

import android.content.Context
import android.util.AttributeSet
import com.dorbetia.live.R
import com.dorbetia.live.base.bean.redpacket.LiveRedpacketItem
import com.dorbetia.live.base.utils.getLayoutInflater
import com.dorbetia.live.base.utils.getString
import com.dorbetia.live.databinding.LiveRedpaperViewBinding
import com.dorbetia.live.event.redpaper.RedpaperFinishEvent
import com.dorbetia.live.extension.toGone
import com.dorbetia.live.extension.toVisible
import com.dorbetia.live.widget.LifecycleLayout
import com.blankj.utilcode.util.SPUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class RedpaperView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr : Int = 0): LifecycleLayout(context, attrs, defStyleAttr){
    companion object{
        /**
         * Kept in the companion object, so every instance shares it and a recreated view redraws
         * from what it already holds; index 0 is always the packet being timed.
         */
        val redpacketList :MutableList<LiveRedpacketItem> = ArrayList()
    }

    /**
     * Inflated without attaching so init can add the root itself.
     */
    private val binding by lazy {
        LiveRedpaperViewBinding.inflate(getLayoutInflater(this), this, false)
    }

    /**
     * Repeating one-second ticker that redraws the countdown text.
     */
    private var redpaperDisposable : Disposable? = null
    /**
     * One-shot timer that fires when the head packet's endTime passes.
     */
    private var redpaperTimeoutDisposable: Disposable? = null

    init {
        addView(binding.root)
        setOnClickListener {
            EventBus.getDefault().post(RedpaperEvent(RedpaperEventType.CLICK))
        }
    }
    private fun updateRedpaperView(){
        // With an empty list the view stays visible but both labels hide and the ticker stops.
        if (redpacketList.size == 0) {
            this.visibility = VISIBLE
            binding.tvRedpaperCount.toGone()
            binding.tvRedpaperCountdown.toGone()
            redpaperDisposable?.dispose()
        } else {
            this.visibility = VISIBLE
            requestLayout()
            binding.tvRedpaperCount.text = redpacketList.size.toString()
            binding.tvRedpaperCount.toVisible()
            binding.tvRedpaperCountdown.toVisible()
            updateRedpaperCountDownView()
            // Disposing first keeps repeated SHOW events from stacking several tickers.
            redpaperDisposable?.dispose()
            redpaperDisposable = Observable.interval(1, TimeUnit.SECONDS).subscribeOn(
                Schedulers.newThread()).observeOn(
                AndroidSchedulers.mainThread())
                .subscribe{
                    updateRedpaperCountDownView()
                }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRedpaperFinish(event: RedpaperFinishEvent) {
        removeRedpacket(event.redpacket.id)
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRedpaperEvent(event: RedpaperEvent) {
        when(event.type){
            RedpaperEventType.SHOW ->{
                // Null data keeps the current list but still redraws it.
                if (event.data != null) {
                    redpacketList.clear()
                    event.data.forEach {
                        redpacketList.add(it)
                    }
                }

                updateRedpaperView()
            }
            RedpaperEventType.START_TIMEOUT ->{
                if (event.data != null) {
                    redpacketList.clear()
                    event.data.forEach {
                        redpacketList.add(it)
                    }
                }
                // Only arms the expiry timer; the labels are not redrawn here.
                startRedpaperTimeOutTime()
            }
            // CLICK is handled by the controller, not by this view.
            RedpaperEventType.CLICK -> Unit
        }
    }

    @Synchronized
    fun removeRedpacket(redpaketId: String) {
        // If the id occurs more than once, the last match is removed, one entry per call; an
        // unknown id leaves the list as is but the timeout is still re-armed.
        var removeIndex = -1
        redpacketList.forEachIndexed{index, value ->
            if (redpaketId == value.id) {
                removeIndex = index
            }
        }
        if (removeIndex != -1) {
            redpacketList.removeAt(removeIndex)
            updateRedpaperView()
        }
        startRedpaperTimeOutTime()
    }

    private fun startRedpaperTimeOutTime(){
        if (redpacketList.size == 0) {
            return
        }
        // Converts to seconds to match endTime, e.g. endTime 1000 and adjusted time 995500 ms
        // gives 1000 - 995 = 5 seconds.
        var curTime = (redpacketList[0].endTime - getCurTsTime() / 1000)
        redpaperTimeoutDisposable?.dispose()

        // An already expired head is finished at once; its finish event reaches removeRedpacket,
        // which calls back here for the next head.
        if (curTime <= 0 && redpacketList.size > 0) {
            EventBus.getDefault().post(RedpaperFinishEvent(redpacketList.get(0), 6))
        } else {
            redpaperTimeoutDisposable = Observable.timer(curTime, TimeUnit.SECONDS).subscribeOn(
                Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // Posts whichever packet is at the head when the timer fires, and nothing if
                    // the list has emptied meanwhile.
                    if (redpacketList.size > 0) {
                        EventBus.getDefault().post(RedpaperFinishEvent(redpacketList.get(0), 6))
                    }
                }
        }
    }

    private fun updateRedpaperCountDownView() {
        if (redpacketList.size == 0) {
            redpaperDisposable?.dispose()
            this.visibility = VISIBLE
            binding.tvRedpaperCountdown.toGone()
            binding.tvRedpaperCount.toGone()
        } else {
            this.visibility = VISIBLE
            binding.tvRedpaperCountdown.toVisible()
            binding.tvRedpaperCount.toVisible()
            // Status 0 shows a countdown to startTime; once reached, status becomes 1 and the
            // ticker stops, so later redraws show the receive text.
            if (redpacketList[0].status == 0) {
                val remainderTime = redpacketList[0].startTime - (getCurTsTime() / 1000).toInt()
                if (remainderTime <= 0) {
                    binding.tvRedpaperCountdown.text = getString(R.string.live_redpaper_receive)
                    redpacketList[0].status = 1
                    redpaperDisposable?.dispose()
                } else {
                    // For example 125 seconds left gives 2 and 5, shown as "02:05".
                    val min = remainderTime / 60
                    val second = remainderTime % 60
                    val timeText = String.format("%02d:%02d", min, second)
                    binding.tvRedpaperCountdown.text = timeText
                }
            } else {
                binding.tvRedpaperCountdown.text = getString(R.string.live_redpaper_receive)
            }
        }
    }

    private fun getCurTsTime(): Long {
        val sp = SPUtils.getInstance()
        // Millisecond offset saved elsewhere and added to the device clock; 0 when never stored.
        val timeDiff = sp.getLong("timeDiff", 0)
        return System.currentTimeMillis() + timeDiff
    }


    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        EventBus.getDefault().register(this)
        // The shared list may already hold packets from an earlier view, so attaching redraws and
        // re-arms at once.
        updateRedpaperView()
        startRedpaperTimeOutTime()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        EventBus.getDefault().unregister(this)
    }

    override fun onStart() {
        super.onStart()
        updateRedpaperView()
        startRedpaperTimeOutTime()
    }

    override fun onStop() {
        super.onStop()
        // Both timers are cancelled here and rebuilt from the list in onStart.
        redpaperDisposable?.dispose()
        redpaperTimeoutDisposable?.dispose()
    }
}
