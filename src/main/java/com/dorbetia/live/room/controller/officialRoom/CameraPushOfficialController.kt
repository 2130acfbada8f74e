/*
 * Schedules the streamer's official-room show for the camera push screen. updateShowListInfo
 * matches this room's entries in the show list against the current time and picks one of four
 * outcomes. It becomes the official room with an end countdown, becomes it with a start countdown
 * when the show begins within 30 minutes, arms a delay timer under key 22, or finishes the
 * official room. The OfficialTimer listener rewrites the label text on each tick and asks
 * OfficialChannelManager for fresh channel info when a countdown finishes. curRoomEndTimestamp
 * holds the current show's end time between calls, and two flags make any "perform again" tip wait
 * until the performance-end dialog is dismissed.
 */
package com.dorbetia.live.room.controller.officialRoom

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.live.lifecycle.DefaultObserver
import com.dorbetia.library.log.L
import com.dorbetia.live.base.design.dialog.LiveCenterDialog
import com.dorbetia.live.base.utils.TimestampUtils
import com.dorbetia.live.fragment.room.fragment
import com.dorbetia.live.push.fragment.CameraLivePushFragment
import com.dorbetia.live.room.officialRoom.OfficialChannelManager
import com.dorbetia.live.room.officialRoom.OfficialTimer
import com.dorbetia.live.room.officialRoom.bean.OfficialShowItem
import com.dorbetia.live.room.officialRoom.bean.OfficialShowListInfo
import com.dorbetia.live.room.officialRoom.bean.TimerKey
import com.dorbetia.live.room.officialRoom.controller.IStreamerOfficialController
import com.dorbetia.live.room.officialRoom.controller.OfficialController
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getString2
import com.dorbetia.sawa.base.extension.getStringGlobal
import java.util.concurrent.TimeUnit

class CameraPushOfficialController(
    val pushFragment: CameraLivePushFragment,
    callback: OfficialController.Callback
) : OfficialController(pushFragment, callback), IStreamerOfficialController {

    /**
     * True while the performance-end dialog is open; it blocks a second end dialog and defers
     * again-tips.
     */
    private var isShowPerformanceEndTips = false
    /**
     * Set when an again-tip was requested while the end dialog was open, so that dismissing the
     * dialog shows it.
     */
    private var readyToShowAgainTips = false

    // 表演结束时间戳
    private var curRoomEndTimestamp: Long = 0

    private val scope: LifecycleCoroutineScope
        get() = pushFragment.lifecycleScope

    /**
     * Shared by every countdown this class starts, so it tells them apart by timer key.
     */
    private val timeListener = object : OfficialTimer.Listener {
        override fun onTick(key: Int, millisUntilFinished: Long) {
            when(key) {
                TimerKey.START_PUSH -> {
                    // The label is highlighted during the last ten seconds, for example 9,000 ms
                    // remaining gives true and 10,000 gives false.
                    val isHighlight = millisUntilFinished < 10 * 1000
                    L.d(TAG) {
                        "onTick: START_PUSH, millisUntilFinished=$millisUntilFinished, isHighlight=$isHighlight"
                    }
                    showLabel?.setNoticeBackground(isHighlight)
                    showLabel?.setNoticeDesc(getString2(
                        R.string.live_push_start_count_down_tips,
                        "%s" to getTimeString(millisUntilFinished / 1000)
                    ))
                }
                TimerKey.END_PUSH -> {
                    L.d(TAG) { "onTick: END_PUSH, millisUntilFinished=$millisUntilFinished" }
                    showLabel?.setNoticeDesc(getString2(
                        R.string.live_push_end_count_down_tips,
                        "%s" to getTimeString(millisUntilFinished / 1000)
                    ))
                }
            }
        }

        override fun onFinish(key: Int) {
            L.d(TAG) { "onFinish: key=${TimerKey.nameMap[key]}" }

            when(key) {
                TimerKey.START_PUSH, 22 -> {
                    // 通知更新离线房间数据
                    OfficialChannelManager.getOfficialChannelInfo("start push finish")
                }

                // The end countdown is rounded down to whole seconds and can finish before the
                // real end time. For example, 12,300 ms left becomes a 12,000 ms countdown, and
                // the remaining 300 ms is waited out here before requesting a refresh; the delay
                // is clamped at 0 if the end has already passed.
                TimerKey.END_PUSH -> {
                    var delay: Long = 0
                    if (curRoomEndTimestamp != 0L) {
                        delay = (curRoomEndTimestamp - TimestampUtils.getTimestamp()).coerceAtLeast(0)
                    }
                    L.d(TAG) { "time onFinish, delay: $delay" }
                    // 延迟到结束时间通知
                    pushFragment.view?.postDelayed({
                        OfficialChannelManager.getOfficialChannelInfo("end push finish")
                    }, delay)
                }
            }
        }
    }

    override fun observe() {
        super.observe()
        // Each non-empty message is shown once, replacing any open dialog with the same tag, and
        // then reset to "" so the LiveData does not redeliver it to a later observer.
        OfficialChannelManager.streamerOfficialTipsLiveData.observe(
            fragment.viewLifecycleOwner,
            DefaultObserver<String> { msg ->
                if (msg.isNotEmpty()) {
                    showStreamerTips(msg, "streamerOfficialTipsLiveData", true)
                    OfficialChannelManager.streamerOfficialTipsLiveData.value = ""
                }
            }
        )
    }

    fun openLive() {
        OfficialChannelManager.getOfficialChannelInfo("open live")
    }

    // 结束官号房逻辑
    fun onClearRoom() {
        finishOfficialRoom()
    }

    override fun updateShowListInfo(info: OfficialShowListInfo?) {
        val pushRoomId = pushFragment.pushRoomIDStr
        L.d(TAG) { "updateShowListInfo: isOfficialRoom=$isOfficialRoom, roomId: $pushRoomId" }
        // A missing room id or missing info ends the official room. If an end time was still
        // pending and the id is not negative, the performance-end dialog is shown first.
        if (pushRoomId <= 0 || info == null) {
            L.d(TAG) { "updateShowListInfo: roomId is empty or info is null" }
            if (pushRoomId >= 0 && curRoomEndTimestamp != 0L) {
                curRoomEndTimestamp = 0
                showPerformanceEndTips()
            }
            finishOfficialRoom()
            return
        }

        if (info.items.isEmpty()) {
            L.d(TAG) { "updateShowListInfo: info.items is empty" }
            finishOfficialRoom()
            return
        }

        try {
            val timestamp = TimestampUtils.getTimestamp()

            var previousShow: OfficialShowItem? = null
            var currentShow: OfficialShowItem? = null
            var isLiving = false
            var isPerformanceEnd = false

            // Walks the items in list order, recording other rooms' items and this room's
            // already-ended shows as previousShow. It stops at this room's first show that has not
            // ended, or at a second matching item for which isLiveNotStart() is true after one
            // where it was also true.
            for (show in info.items) {
                if (show.roomId != pushRoomId) {
                    previousShow = show
                    continue
                }
                if (show.isLiveNotStart() && isLiving) {
                    // 已记录预约中的表演，结束遍历
                    break
                }
                currentShow = show
                isLiving = show.isLiveNotStart()

                // Once the recorded end time has passed, the end dialog is shown, and
                // isPerformanceEnd keeps the branch below from restarting a countdown.
                if (curRoomEndTimestamp != 0L && TimestampUtils.getTimestamp() >= curRoomEndTimestamp) {
                    // 表演结束
                    curRoomEndTimestamp = 0
                    showPerformanceEndTips()
                    isPerformanceEnd = true
                    break
                }

                if (timestamp >= show.endMillis()) {
                    previousShow = show
                    continue
                }

                // 表演未结束
                if (previousShow?.roomId == pushRoomId
                    && pushFragment.beginLivingTimestamp < previousShow!!.endMillis()) {
                    pushFragment.beginLivingTimestamp = previousShow!!.endMillis() + 1
                    // 第2场以后的表演提示
                    showPerformanceAgainTips()
                }
                break
            }

            // currentShow is the last matched item, and a countdown is set up only if it has not
            // ended and no end was detected in the loop.
            if (currentShow != null && timestamp < currentShow!!.endMillis() && !isPerformanceEnd) {
                // 表演未结束
                OfficialTimer.stopCountDown(22)
                if (timestamp >= currentShow!!.startMillis()) {
                    //可以切换到官号房
                    becomeOfficialRoom()
                    showLabel?.showLabel(true) // 显示
                    showLabel?.setNoticeBackground(false)
                    // 多加500ms后按秒取整
                    val endDelayMillis = currentShow!!.endMillis() - timestamp + 500
                    val timePeriods = (endDelayMillis / 1000) * 1000
                    // 表演结束
                    curRoomEndTimestamp = currentShow!!.endMillis()
                    L.d(TAG) {
                        "updateShowListInfo: end: ${currentShow!!.endMillis()}, count down: $timePeriods for end"
                    }

                    showLabel?.setNoticeDesc(getStringGlobal(R.string.live_push_end_count_down_tips, getTimeString(timePeriods / 1000)))
                    // Both countdown keys are stopped before the end countdown starts, so only one
                    // countdown keeps driving the label text.
                    OfficialTimer.stopCountDown(TimerKey.START_PUSH) // 主动停止直播倒计时
                    OfficialTimer.stopCountDown(TimerKey.END_PUSH)
                    OfficialTimer.startCountDown(TimerKey.END_PUSH, timePeriods, timeListener)
                } else {
                    // 开播时间大于当前时间
                    curRoomEndTimestamp = 0
                    // Positive here, because the show's start is still ahead of timestamp.
                    val beginDelayMillis = currentShow!!.startMillis() - timestamp
                    // 30分钟内开始倒计时
                    if (beginDelayMillis < 30 * 60 * 1000) {
                        L.d(TAG) {
                            "updateShowListInfo: start: ${currentShow!!.startMillis()}, count down: ${beginDelayMillis} for start"
                        }
                        //可以切换到官号房
                        becomeOfficialRoom()

                        showLabel?.showLabel(true) // 显示
                        if (beginDelayMillis < 10 * 1000) {
                            showLabel?.setNoticeBackground(true)
                        } else {
                            showLabel?.setNoticeBackground(false)
                        }

                        OfficialTimer.stopCountDown(TimerKey.END_PUSH)
                        OfficialTimer.stopCountDown(TimerKey.START_PUSH)
                        //延时多500ms，展示的时候否则 1799秒会变成 00：29：59
                        val timePeriods = (beginDelayMillis + 500) / 1000 * 1000
                        showLabel?.setNoticeDesc(getStringGlobal(
                            R.string.live_push_start_count_down_tips,
                            getTimeString(timePeriods / 1000)
                        )) // 设置提示文案
                        OfficialTimer.startCountDown(TimerKey.START_PUSH, timePeriods, timeListener)
                    } else {
                        // 超过30分钟时，先定时到开播前30分钟
                        val delayMS = (beginDelayMillis + 500) / 1000 * 1000 - TimeUnit.MINUTES.toMillis(30)
                        val startDelayMS = if (delayMS < 0L) 0L else delayMS
                        L.d(TAG) { "updateShowListInfo: else" }
                        //延时开始
                        OfficialTimer.startCountDown(
                            22,
                            startDelayMS,
                            timeListener
                        )
                    }
                }
            } else {
                finishOfficialRoom()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            L.e("live_push", TAG) { "updateShowListInfo, error: ${e.message}" }
        }
    }

    /**
     * The click listener is installed only if the superclass actually switched to the official
     * room.
     */
    override fun becomeOfficialRoom() {
        super.becomeOfficialRoom()
        if (isOfficialRoom) {
            showLabel?.setOnContentPanelClickListener {
                // During a live show the panel shows the end time. Otherwise it shows a tip only
                // if the next show starts within 1 to 1,799 seconds.
                if (curRoomEndTimestamp > 0) {
                    showStreamerTips(
                        getStringGlobal(
                            R.string.live_streamer_end_time_tips,
                            OfficialShowItem.formatTimestamp(curRoomEndTimestamp)
                        ),
                        "表演结束时间提醒",
                    true)
                } else {
                    val timestamp = TimestampUtils.getTimestamp()
                    val showListInfo = OfficialChannelManager.showListInfoLiveData.value
                    val currentShow =
                        showListInfo?.findLiveShow(roomId, timestamp)
                    if (currentShow != null) {
                        val timeDelta = (currentShow.startMillis() - timestamp) / 1000
                        L.d(TAG) { "OnContentPanelClick, timeDelta: $timeDelta" }
                        if (timeDelta > 0 && timeDelta < 30 * 60) {
                            // Minutes use integer division, so 90 seconds reads as 1 minute and 45
                            // seconds reads as seconds.
                            val positionStr = if (timeDelta >= 60) {
                                getStringGlobal(R.string.live_min, timeDelta/ 60)
                            } else {
                                getStringGlobal(R.string.live_second, timeDelta)
                            }
                            showStreamerTips(
                                getStringGlobal(
                                    R.string.live_streamer_count_down_tips,
                                    currentShow.period,
                                    positionStr
                                ),
                                "轮麦时间提醒",
                                true
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Stops all three timer keys and clears the end time before cancelling, so no pending
     * countdown can update the label or refresh the data later.
     */
    private fun finishOfficialRoom() {
        L.d(TAG) { "finishOfficialRoom" }
        OfficialTimer.stopCountDown(TimerKey.START_PUSH)
        OfficialTimer.stopCountDown(TimerKey.END_PUSH)
        OfficialTimer.stopCountDown(22)
        curRoomEndTimestamp = 0 // 清空表演结束时间戳
        cancelOfficialRoom()
    }

    private fun showPerformanceEndTips() {
        if (isShowPerformanceEndTips) {
            return
        }
        isShowPerformanceEndTips = true
        L.d(TAG) { "showPerformanceEndTips, isShowPerformanceEndTips: $isShowPerformanceEndTips" }
        // The dialog cannot be cancelled and offers only the positive button, so the flag is
        // cleared only through this callback.
        LiveCenterDialog.show(
            childFragmentManager,
            getStringGlobal(R.string.live_official_tips),
            getStringGlobal(R.string.live_official_performance_end_tips),
            getStringGlobal(R.string.live_ok),
            {
                isShowPerformanceEndTips = false // 重置表演结束提示状态

                if (readyToShowAgainTips) {
                    showPerformanceAgainTips()
                }
                OfficialChannelManager.getOfficialChannelInfo("end tips")
                it.dismissAllowingStateLoss()
            },
            "",
            null,
            false
        )
        // Runs right after the dialog is shown, without waiting for it to be dismissed.
        finishOfficialRoom()
    }

    private fun showPerformanceAgainTips() {
        // While the end dialog is open, the tip is deferred and shown from that dialog's callback
        // instead.
        if (isShowPerformanceEndTips) {
            readyToShowAgainTips = true
            return
        }
        readyToShowAgainTips = false
        val tips = OfficialChannelManager.getOfficialShowAgainTips()
        L.d(TAG) { "showPerformanceAgainTips, tips: $tips" }
        if (tips.isNotEmpty()) {
            showStreamerTips(tips, "showPerformanceAgainTips")
        }
    }

    /**
     * With dismissLast, an open dialog under the same tag is closed first, so repeated messages
     * replace each other instead of stacking up.
     */
    private fun showStreamerTips(msg: String, tag: String, dismissLast: Boolean = false) {
        if (dismissLast) {
            (childFragmentManager.findFragmentByTag(tag) as? LiveCenterDialog)?.dismissAllowingStateLoss()
        }
        LiveCenterDialog.show(childFragmentManager,
            title = getStringGlobal(R.string.live_official_tips),
            message = msg,
            positiveStr = getStringGlobal(R.string.live_ok),
            tag = tag
        )
    }

    /**
     * Shows hours only when there is at least one, for example 3,725 gives "01:02:05" and 125
     * gives "02:05".
     */
    private fun getTimeString(allseconds: Long): String {
        val hour = allseconds / 3600 // 小时
        val minute = (allseconds % 3600) / 60 // 分钟
        val second = allseconds % 60 // 秒
        return if (hour > 0) {
            String.format("%02d:%02d:%02d", hour, minute, second)
        } else {
            String.format("%02d:%02d", minute, second)
        }
    }

    companion object {
        private const val TAG = "StreamerOfficialController"
    }
}
