/*
 * Counts down before going live, refreshing the countdown text every 500 ms. The constructor's
 * second argument is the total in milliseconds. On finish, it hides the countdown and picks the
 * cloud type from the push URL. It then starts a live-stream publish when publish info exists,
 * reapplying mute if needed, and finally requests call status and starts the broadcast timer.
 */
package com.dorbetia.live.push.fragment

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.view.View

import com.dorbetia.live.push.LivePushHolder
import com.dorbetia.live.push.base.bean.PublishType

/**
 * 倒计时开播
 */
@SuppressLint("SetTextI18n")
private class PublishCountdownTimer(
    private val fragment: LivePushFragment,
    second: Long
) : CountDownTimer(second, 500) {    //500 毫秒

    override fun onTick(millisUntilFinished: Long) {
        //四舍五入到秒
        val curTimeSecond = (millisUntilFinished + 500) / 1000
        if (curTimeSecond > 0L) {
            fragment.pushLayoutBinding.countdownTv.text = "$curTimeSecond"
        } else {
            fragment.pushLayoutBinding.countdownTv.visibility = View.GONE
        }
    }

    override fun onFinish() {
        fragment.cloudType = fragment.getCloudTypeByURL(
            fragment.publishInfo?.pushUrl ?: ""
        )
        fragment.pushLayoutBinding.countdownTv.visibility = View.GONE
        fragment.publishInfo?.let {
            LivePushHolder.startPublish(
                it,
                PublishType.LiveStream,
                fragment
            )
            if (fragment.muteLocal) {
                LivePushHolder.setMute(fragment.muteLocal)
            }
        }
        fragment.callViewModel.getCallStatus()
        fragment.startBroadcastTimer(fragment.roomDetail.duration)
    }
}
