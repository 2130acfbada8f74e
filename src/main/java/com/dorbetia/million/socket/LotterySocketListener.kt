/*
 * Routes lottery websocket messages for one room to the room's lottery view, the reward popups and
 * an event bus. Each message passes through two `when` blocks on msgId 11200–11204. The first
 * block updates the queue kept by LotteryUtils, updates the view through ILottery when the
 * millionCarShowEntry flag is true, and posts a "pre/"-prefixed event. The second block drives
 * MillionRewardUtil popups and posts the same event without the prefix. The hasReward field links
 * a reward message to the end message that follows it.
 */
package com.dorbetia.million.socket

import android.content.Context
import com.dorbetia.live.base.config.SysProperties
import com.dorbetia.live.base.utils.fromJson
import com.dorbetia.live.base.utils.ext.supportFragmentManager
import com.dorbetia.live.base.utils.gson.GsonHelper
import com.dorbetia.live.event.ws.WebSocketApiEvent
import com.dorbetia.live.event.ws.WebSocketEventHelper
import com.dorbetia.live.fragment.LiveDetailFragment
import com.dorbetia.live.fragment.lottery.ILottery
import com.dorbetia.live.room.entity.LiveRoomCommentLottery
import com.dorbetia.live.room.entity.LotteryParticipationMsg
import com.dorbetia.live.room.entity.LotteryStartMsg
import com.dorbetia.live.utils.LotteryUtils
import com.dorbetia.million.bean.socket.LotteryEndMsg
import com.dorbetia.million.bean.socket.LotteryRewardMsg
import com.dorbetia.million.utils.MillionRewardUtil
import com.dorbetia.socket.ISocketListener
import com.dorbetia.socket.WebSocketResult
import com.blankj.utilcode.util.FragmentUtils
import com.google.gson.Gson

class LotterySocketListener(
    private val iLottery: ILottery,
    private val context: Context,
    val roomId: Int
) : ISocketListener {
    private val gson: Gson = GsonHelper.getGson()
    /**
     * Set by 11204 and cleared by every 11202, so an end message shows the no-winner popup only
     * when no reward message arrived since the previous end.
     */
    private var hasReward = false

    override fun onMessage(result: WebSocketResult) {
        val body =  result.body
        // A missing body or data becomes an empty string before it reaches the parsers below.
        val data = body?.data.orEmpty()
        when (result.msgId) {
            11200 -> {
                //入队
                val msg = gson.fromJson(data, LiveRoomCommentLottery::class.java)
                LotteryUtils.addEnqueue(roomId, msg)
                iLottery.getLiveCarList()
                postEvent(WebSocketApiEvent(
                    msgId = 11200,
                    msgName = "pre/LOTTERY_ENQUEUE",
                    body = data
                ))
            }
            11201 -> {
                //开始
                val msg = gson.fromJson(data, LotteryStartMsg::class.java)
                // The start message is matched by lotteryId to the entry queued by an earlier
                // 11200, which supplies its config. If no entry is queued, nothing is shown, but
                // the event is still posted.
                val car = LotteryUtils.getEnqueue(roomId, msg.lotteryId)
                if (car != null) {
                    msg.config = car.config
                    msg.accountId = msg.fromUid
                    // Only a positive end time replaces the queued one here, while the second
                    // block updates it unconditionally.
                    if(msg.endTime > 0){
                        car.updateEndTime(msg.endTime)
                    }
                    if (SysProperties.millionCarShowEntry.get() as Boolean) {
                        // View changes are handed to iLottery.runOnUiThread rather than made
                        // directly from this callback.
                        runOnUiThread {
                            iLottery.onLotteryEnqueue(car)
                            iLottery.addMessage(msg)
                        }
                    }
                }
                postEvent(WebSocketApiEvent(
                    msgId = 11201,
                    msgName = "pre/LOTTERY_START",
                    body = data
                ))
            }
            11202 -> {
                //结束
                val msg = gson.fromJson(data, LiveRoomCommentLottery::class.java)
                if (SysProperties.millionCarShowEntry.get() as Boolean) {
                    runOnUiThread {
                        iLottery.onLotteryEnd(msg.lotteryId)
                    }
                }
                // The car list refresh happens whether or not the flag allows the end to be shown.
                iLottery.getLiveCarList()
                postEvent(WebSocketApiEvent(
                    msgId = 11202,
                    msgName = "pre/LOTTERY_END",
                    body = data
                ))
            }
            11203 -> {
                //参与抽奖
                val msg = gson.fromJson(data, LotteryParticipationMsg::class.java)
                // accountId takes userId only when userId is non-empty; otherwise it keeps
                // whatever was parsed.
                if (!msg.userId.isNullOrEmpty()) {
                    msg.accountId = msg.userId.toString()
                }
                // An empty comment is filled from the queued entry with the same lotteryId, if one
                // exists.
                if (msg.comment.isEmpty()) {
                    val car = LotteryUtils.getEnqueue(roomId, msg.lotteryId)
                    if (car != null) {
                        msg.comment = car.comment
                    }
                }
                if (SysProperties.millionCarShowEntry.get() as Boolean) {
                    runOnUiThread { iLottery.addMessage(msg) }
                }
                postEvent(WebSocketApiEvent(
                    msgId = 11203,
                    msgName = "pre/LOTTERY_PARTICIPATION",
                    body = data
                ))
            }
            11204 -> {
                postEvent(WebSocketApiEvent(
                    msgId = 11204,
                    msgName = "pre/LOTTERY_REWARD",
                    body = data
                ))
            }
        }
        // This block runs after the first one for the same message, so for 11200 the entry added
        // by addEnqueue is already in the queue when hasRunEnqueue is checked.
        when (result.msgId) {
            11200 -> {
                if (!LotteryUtils.hasRunEnqueue(roomId)) {
                    val msg = data.fromJson<LiveRoomCommentLottery>()
                    MillionRewardUtil.showSurprised(roomId, context, msg)
                }
                postEvent(WebSocketApiEvent(
                    msgId = 11200,
                    msgName = "LOTTERY_ENQUEUE",
                    body = data
                ))
            }
            11201 -> {
                //开始
                val msg = data.fromJson<LotteryStartMsg>()
                // Unlike the first block, the end time is copied even when it is zero or negative,
                // and the surprise popup is shown again for the queued entry.
                LotteryUtils.getEnqueue(roomId, msg.lotteryId)?.let {
                    it.updateEndTime(msg.endTime)
                    MillionRewardUtil.showSurprised(roomId, context, it)
                }
                MillionRewardUtil.showStart(roomId, context, msg)
                postEvent(WebSocketApiEvent(
                    msgId = 11201,
                    msgName = "LOTTERY_START",
                    body = data
                ))
            }
            11202 -> {
                //结束
                val msg = data.fromJson<LotteryEndMsg>()
                MillionRewardUtil.setEndMsg(msg)
                if (!hasReward) {
                    // isNull is true only when luckyDogs is present and empty; a null list gives
                    // false.
                    val isNull = msg.luckyDogs?.isEmpty() ?: false
                    MillionRewardUtil.showNoOne(context, roomId, msg.lotteryId, isNull)
                }
                // Cleared after every end so the next round starts without a recorded reward.
                hasReward = false
                postEvent(WebSocketApiEvent(
                    msgId = 11202,
                    msgName = "LOTTERY_END",
                    body = data
                ))
            }
            11203 -> {
                //参与抽奖
                val msg = data.fromJson<LotteryParticipationMsg>()
                MillionRewardUtil.showParticipation(roomId, msg)
                postEvent(WebSocketApiEvent(
                    msgId = 11203,
                    msgName = "LOTTERY_PARTICIPATION",
                    body = data
                ))
            }
            11204 -> {
                val msg = data.fromJson<LotteryRewardMsg>()
                // A missing rewards list is stored as an empty list, so MillionRewardUtil receives
                // a non-null list.
                if (msg.rewards == null) {
                    msg.rewards = emptyList()
                }
                MillionRewardUtil.setRewardMsg(msg)
                MillionRewardUtil.showReward(context, roomId, msg)
                // Marks this round as rewarded so the following 11202 skips showNoOne.
                hasReward = true
                postEvent(WebSocketApiEvent(
                    msgId = 11204,
                    msgName = "LOTTERY_REWARD",
                    body = data
                ))
            }
        }
    }

    private fun runOnUiThread(runnable: () -> Unit) {
        iLottery.runOnUiThread(runnable)
    }

    override fun onDestory() = Unit

    private fun postEvent(event: WebSocketApiEvent) {
        event.roomId = roomId
        // The event is silently dropped when the context has no fragment manager or none of its
        // fragments is a LiveDetailFragment.
        val fragmentManager = context.supportFragmentManager ?: return
        val fragment = FragmentUtils.getAllFragments(fragmentManager)
            .map { it.fragment }
            .firstOrNull { it is LiveDetailFragment } as? LiveDetailFragment
            ?: return
        // The streamer flag comes from the first LiveDetailFragment found.
        event.isStreamer = fragment.isAnchor()
        WebSocketEventHelper.postEvent(event)
    }
}
