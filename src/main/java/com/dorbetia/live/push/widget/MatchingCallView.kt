/*
 * Drives a random-call matching overlay through three exclusive panels: searching, matched and
 * waiting for acceptance, and being matched by another user. Each show method hides the other two
 * panels, starts or stops the view flipper and a dot-animated status label, and wires taps and
 * timeouts to matchCallListener. Both status labels share one ticker subscription, so only one
 * animates at a time. A separate eight-second timer confirms the match for the non-caller.
 * callCancel and detaching from the window dispose the timers. The listener is read only when an
 * event fires, so while it is null those events are dropped.
 */
package com.dorbetia.live.push.widget

import android.content.Context
import android.transition.TransitionManager
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout

import com.dorbetia.live.base.utils.QiniuUtils
import com.dorbetia.live.base.utils.loadImageCircle
import com.dorbetia.live.bean.socket.CallApply
import com.dorbetia.live.push.databinding.ViewMatchingCallBinding
import com.dorbetia.live.widget.CountDownProgressBar
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getString
import com.dorbetia.sawa.base.extension.getStringGlobal
import com.dorbetia.sawa.base.extension.layoutInflater

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class MatchingCallView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, style: Int = 0
) : FrameLayout(context, attributeSet, style) {

    /**
     * Pending auto-confirm timer, set only for the non-caller in showMatched. It is disposed by
     * the matched cancel button, callCancel and detach.
     */
    private var sureMatchDisposable: Disposable? = null
    /**
     * One ticker shared by both loading labels. Starting either label disposes the current ticker
     * first.
     */
    private var loadingDisposable: Disposable? = null
    /**
     * Inflated with attachToRoot false and then added in init. Because it is lazy, the first
     * access performs the inflation.
     */
    val binding by lazy {
        ViewMatchingCallBinding.inflate(layoutInflater, this, false)
    }

    init {
        addView(binding.root)
    }

    fun showMatching() {
        binding.layoutContent.visibility = View.VISIBLE
        // Visibility changes made after this call, in the same frame, are animated as a
        // transition.
        TransitionManager.beginDelayedTransition(binding.root as ViewGroup)

        //匹配动效
        startMatchingLoading()

        binding.layoutMatching.visibility = View.VISIBLE
        binding.layoutMatched.visibility = View.GONE
        binding.layoutBeMatch.visibility = View.GONE

        startViewFlipper()

        // Reassigned on each call, so only the latest listener is kept.
        binding.btCancelMatching.setOnClickListener {
            matchCallListener?.cancelMatchingCall()
            // stopViewFlipper also disposes the loading ticker, which freezes the dot text.
            stopViewFlipper()
        }
    }

    fun showMatched(callApply: CallApply, callType: Int, isCaller: Boolean) {
        // Disposes the searching ticker before startMatchedLoading replaces it with the matched
        // one.
        stopViewFlipper()
        //匹配动效
        startMatchedLoading()
        // Only the callee side auto-confirms: sureMatch fires eight seconds later unless the timer
        // is disposed first.
        if (!isCaller) {
            startMatchedSureTimer(callApply, callType)
        }

        binding.layoutContent.visibility = View.VISIBLE
        TransitionManager.beginDelayedTransition(binding.root as ViewGroup)

        binding.layoutMatching.visibility = View.GONE
        binding.layoutMatched.visibility = View.VISIBLE
        binding.layoutBeMatch.visibility = View.GONE

        //头像
        binding.ivMatchedAvatar.loadImageCircle(
            QiniuUtils.getVersionUrl(
                callApply.room.streamer.icon,
                QiniuUtils.WIDTH_480
            )
        )

        binding.matchedRank.visibility = View.GONE

        binding.btCancelMatched.setOnClickListener {
            matchCallListener?.cancelMatchedCall(callApply)

            binding.layoutContent.visibility = View.GONE
            binding.layoutMatched.visibility = View.GONE
            binding.progressMatched.stopCountDown()
            // Without this dispose, sureMatch could still fire after the user cancelled.
            sureMatchDisposable?.dispose()
        }
    }

    fun showBeMatch(callApply: CallApply, callType: Int) {
        stopViewFlipper()
        binding.layoutContent.visibility = View.VISIBLE
        TransitionManager.beginDelayedTransition(binding.root as ViewGroup)

        binding.layoutMatching.visibility = View.GONE
        binding.layoutMatched.visibility = View.GONE
        binding.layoutBeMatch.visibility = View.VISIBLE
        //头像
        binding.ivBeMatchAvatar.loadImageCircle(
            QiniuUtils.getVersionUrl(
                callApply.room.streamer.icon,
                QiniuUtils.WIDTH_480
            )
        )
        binding.beMatchRank.visibility = View.GONE

        //进度
        binding.progressBeMatch.setDuration(
            callApply.matchTtl * 1000,
            object : CountDownProgressBar.OnFinishListener {
                // On timeout the panel hides itself before notifying the listener.
                override fun onFinish() {
                    binding.layoutContent.visibility = View.GONE
                    binding.layoutBeMatch.visibility = View.GONE
                    //被匹配超时
                    matchCallListener?.beMatchTimeout(callApply, callType)
                }
            })
        binding.progressBeMatch.setCountDownListener(object :
            CountDownProgressBar.CountDownListener {
            override fun countDown(time: Int) {
                // time is passed as the format argument of the be-match description string.
                binding.tvBeMatchDesc.text =
                    context.getString(R.string.live_random_call_be_match, time)
            }
        })
        // A tap on the panel hides it, hands control to the accept dialog and stops the countdown.
        binding.layoutBeMatch.setOnClickListener {
            binding.layoutContent.visibility = View.GONE
            binding.layoutBeMatch.visibility = View.GONE
            matchCallListener?.showCallAcceptDialog(callApply, callType)
            binding.progressBeMatch.stopCountDown()
        }

        // Two pulsing rings share the avatar centre. The inner ring grows to 1.2x while fading to
        // half, and the outer grows to 1.4x while fading to 0.1. A repeatCount of -1 repeats each
        // ring indefinitely.
        val animSetXY = AnimationSet(true)
        val scaleAnimation = ScaleAnimation(
            1.0f, 1.2f, 1.0f, 1.2f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )
        val alphaAnimation = AlphaAnimation(1f, 0.5f)
        scaleAnimation.duration = 800
        scaleAnimation.repeatCount = -1
        alphaAnimation.repeatCount = -1
        animSetXY.duration = 1600L
        animSetXY.addAnimation(scaleAnimation)
        animSetXY.addAnimation(alphaAnimation)
        binding.ivBeMatchBg2.startAnimation(animSetXY)

        val animSetXY1 = AnimationSet(true)
        val scaleAnimation1 = ScaleAnimation(
            1.0f, 1.4f, 1.0f, 1.4f,
            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f
        )
        val alphaAnimation1 = AlphaAnimation(1f, 0.1f)
        scaleAnimation1.duration = 1600
        scaleAnimation1.repeatCount = -1
        alphaAnimation1.repeatCount = -1
        animSetXY1.duration = 1600L
        animSetXY1.addAnimation(scaleAnimation1)
        animSetXY1.addAnimation(alphaAnimation1)
        binding.ivBeMatchBg1.startAnimation(animSetXY1)
    }

    /**
     * Resets to fully hidden from any state by stopping the flipper, the ticker, both countdowns
     * and the auto-confirm timer.
     */
    fun callCancel() {
        stopViewFlipper()
        binding.layoutContent.visibility = View.GONE
        binding.layoutMatching.visibility = View.GONE
        binding.layoutMatched.visibility = View.GONE
        binding.layoutBeMatch.visibility = View.GONE
        binding.progressMatched.stopCountDown()
        binding.progressBeMatch.stopCountDown()
        sureMatchDisposable?.dispose()
    }

    private fun startViewFlipper() {
        var flipper = binding.flipperMatching
        if (flipper != null) {
            // Restarts only when the flipper is hidden or idle, so a repeated showMatching does
            // not reset a running flip. Flips happen every 1000 ms.
            if (flipper.visibility != View.VISIBLE || !flipper.isFlipping) {
                flipper.setInAnimation(context, com.dorbetia.live.push.R.anim.rp_anim_face_right_in)
                flipper.setOutAnimation(context, com.dorbetia.live.push.R.anim.rp_anim_face_right_out)
                flipper.flipInterval = 1000
                flipper.visibility = View.VISIBLE
                flipper.startFlipping()
            }
        }
    }

    /**
     * Every transition out of the searching state goes through here, which also stops the loading
     * ticker.
     */
    private fun stopViewFlipper() {
        binding.flipperMatching?.apply {
            stopFlipping()
            visibility = View.GONE
        }
        stopMatchingLoading()
    }

    var matchCallListener: MatchCallListener? = null

    interface MatchCallListener {
        fun cancelMatchingCall()
        fun cancelMatchedCall(callApply: CallApply)
        fun beMatchTimeout(callApply: CallApply, callType: Int)
        fun showCallAcceptDialog(callApply: CallApply, callType: Int)
        fun sureMatch(callApply: CallApply, callType: Int)
    }

    /**
     * interval emits 0, 1, 2, … every 500 ms, starting immediately. it % 3 picks the dot count,
     * for example tick 4 gives 1 and appends "..". Each suffix is padded with spaces to three
     * characters so the text width stays steady.
     */
    private fun startMatchingLoading() {
        loadingDisposable?.dispose()
        loadingDisposable = Observable.interval(0, 500, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val num = it % 3
                val builder = StringBuilder(getString(com.dorbetia.resource.R.string.live_random_call_matching))
                if (num == 0L) {
                    builder.append(".  ")
                } else if (num == 1L) {
                    builder.append(".. ")
                } else if (num == 2L) {
                    builder.append("...")
                }
                binding.tvMatchingLoading.text = builder.toString()
            }
    }

    /**
     * Same cycle as the searching label, but writes the wait-accept text into tvMatchedLoading.
     */
    private fun startMatchedLoading() {
        loadingDisposable?.dispose()
        loadingDisposable = Observable.interval(0, 500, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                val num = it % 3
                val builder = StringBuilder(getStringGlobal(com.dorbetia.resource.R.string.live_random_call_wait_accept))
                if (num == 0L) {
                    builder.append(".  ")
                } else if (num == 1L) {
                    builder.append(".. ")
                } else if (num == 2L) {
                    builder.append("...")
                }
                binding.tvMatchedLoading.text = builder.toString()
            }
    }

    private fun stopMatchingLoading() {
        loadingDisposable?.dispose()
    }

    private fun startMatchedSureTimer(callApply: CallApply, callType: Int) {
        // Emits once after eight seconds and delivers on the main thread, where the listener is
        // invoked.
        sureMatchDisposable =
            Observable.timer(8, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    matchCallListener?.sureMatch(callApply, callType)
                }
    }

    override fun onDetachedFromWindow() {
        // Disposing here stops ticks and the auto-confirm from touching views or the listener
        // after detach.
        loadingDisposable?.dispose()
        sureMatchDisposable?.dispose()
        super.onDetachedFromWindow()
    }

}
