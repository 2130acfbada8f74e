/*
 * Turns lottery socket events for a room into dialogs and records which dialogs were already
 * shown. Persistent flags live in MMKV under keys that combine room and lottery ids. End and
 * reward messages are cached in in-memory maps keyed by lottery id. Dialogs look up the room's
 * queued lottery through LotteryUtils. showSurprised stamps a time that showEnqueue reads to keep
 * its dialog at least three seconds after the surprise dialog.
 */
package com.dorbetia.million.utils

import android.content.Context
import com.dorbetia.base.coroutine.AppScope
import com.dorbetia.library.log.L
import com.dorbetia.live.base.utils.MMKVUtils
import com.dorbetia.live.base.utils.disableHtmlGson
import com.dorbetia.live.room.entity.LiveRoomCommentLottery
import com.dorbetia.live.room.entity.LotteryParticipationMsg
import com.dorbetia.live.room.entity.LotteryStartMsg
import com.dorbetia.live.utils.LotteryUtils
import com.dorbetia.million.bean.socket.LotteryEndMsg
import com.dorbetia.million.bean.socket.LotteryRewardMsg
import com.dorbetia.million.dialog.MillionDialogBadLuck
import com.dorbetia.million.dialog.MillionDialogLuckDog
import com.dorbetia.million.dialog.MillionDialogLuckDogs
import com.dorbetia.million.dialog.MillionDialogSheetListNone
import com.dorbetia.million.dialog.MillionEnqueueDialog
import com.dorbetia.million.dialog.MillionSurprisedDialog
import io.reactivex.Observable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

object MillionRewardUtil {
    private const val TAG = "MillionRewardUtil"
    /**
     * Stored per lottery as "million_lottery_has_end:<id>", so the end flag survives restarts,
     * unlike the maps below.
     */
    private const val keyHasEnd = "million_lottery_has_end"

    fun markAsEnd(id: String) {
        MMKVUtils.getInstance().put("${keyHasEnd}:$id", true)
    }

    fun hasEnd(id: String) = MMKVUtils.getInstance().getBoolean("${keyHasEnd}:$id", false)

    /**
     * Kept only in memory. A later end message for the same lottery id replaces the earlier one,
     * and a null message is ignored.
     */
    private val endMap = HashMap<String, LotteryEndMsg>()

    fun getEndMsg(id: String): LotteryEndMsg? {
        return endMap[id]
    }

    fun setEndMsg(data: LotteryEndMsg?) {
        data?.let {
            endMap[it.lotteryId] = it
        }
    }

    private val rewardMap = HashMap<String, LotteryRewardMsg>()
    fun setRewardMsg(data: LotteryRewardMsg) {
        rewardMap[data.lotteryId] = data
    }

    fun getRewardMsg(lotteryId: String): LotteryRewardMsg? = rewardMap[lotteryId]

    private fun getEnqueue(roomId: Int, id: String): LiveRoomCommentLottery? {
        return LotteryUtils.getEnqueue(roomId, id)
    }

    private var mSurpriseTs: Long = 0L

    fun showSurprised(roomId: Int, ctx: Context?, msg: LiveRoomCommentLottery) {
        // Skipped when the per-room, per-lottery surprise flag is already true.
        if (MMKVUtils.getInstance().getBoolean(getSurpriseKey(roomId, msg.lotteryId), false).not()) {
            // Stored in seconds, not milliseconds, to match the arithmetic in showEnqueue.
            mSurpriseTs = System.currentTimeMillis() / 1000
            MillionSurprisedDialog(roomId, msg).show(ctx, 2500L)
        }
    }

    fun showEnqueue(roomId: Int, ctx: Context?, msg: LiveRoomCommentLottery, force: Boolean) {
        val now = System.currentTimeMillis() / 1000
        // mSurpriseTs starts at 0, so before any surprise dialog diff is the whole epoch time and
        // the enqueue dialog shows at once.
        val diff = now - mSurpriseTs
        val key = "enqueue:$roomId:${msg.lotteryId}"
        // A stored flag blocks repeat dialogs unless force is set, and showStart always forces.
        if (MMKVUtils.getInstance().getBoolean(key, false) && !force) {
            return
        }
        // Example: a surprise shown 1 s ago gives diff 1, so the delay is 3000 - 1000 = 2000 ms
        // and this dialog appears three seconds after the surprise.
        if (diff < 3) {
            AppScope.mainScope.launch {
                delay(3000 - diff * 1000)
                MillionEnqueueDialog(roomId, msg).show(ctx)
                // The shown flag is written only after the delayed dialog is shown.
                MMKVUtils.getInstance().put(key, true)
            }
        } else {
            MillionEnqueueDialog(roomId, msg).show(ctx)
            MMKVUtils.getInstance().put(key, true)
        }
    }

    fun showStart(roomId: Int, ctx: Context?, data: LotteryStartMsg) {
        getEnqueue(roomId, data.lotteryId)?.let { enqueue ->
            L.d(TAG) {
                // Runs inside the debug log lambda and rejects an Observable before Gson tries to
                // serialize it.
                if ((enqueue as Any) is Observable<*>) {
                    throw RuntimeException("io.reactivex.Observable can not to json")
                }
                "showStart: getEnqueue=${disableHtmlGson.toJson(enqueue)}"
            }
            // A zero or negative end time leaves the queued entry's end time unchanged.
            if (data.endTime > 0) {
                enqueue.updateEndTime(data.endTime)
            }
            showEnqueue(roomId, ctx, enqueue, true)
        }
    }

    private var waitEndCallback: (() -> Unit)? = null

    fun getSurpriseKey(roomId: Int, lotteryId: String) = "million_surprise$roomId:$lotteryId"
    fun getStoreKey(roomId: Int, lotteryId: String) = "million_diamond:$roomId:$lotteryId"

    fun showEnd(ctx: Context?, roomId: Int, data: LotteryEndMsg, isEnd: Boolean) {
        // Any pending end callback is dropped whenever an end message is shown.
        waitEndCallback = null
        // A null or empty winners list falls through to the no-winner sheet.
        if (data.luckyDogs?.isNotEmpty() == true) {
            MillionDialogLuckDogs(roomId,
                data.luckyDogs,
                getEnqueue(roomId, data.lotteryId)
            ).show(ctx)
        } else {
            showNoOne(ctx, roomId, data.lotteryId, isEnd)
        }
    }

    fun showNoOne(ctx: Context?, roomId: Int, lotteryId: String, isEnd: Boolean) {
        // Shows nothing when the room has no queued lottery with this id.
        getEnqueue(roomId, lotteryId)?.let {
            MillionDialogSheetListNone(roomId, it, isEnd).show(ctx)
        }
    }

    fun showParticipation(roomId: Int, data: LotteryParticipationMsg) {
        // Only stores a participation flag under the diamond store key and shows no dialog.
        MMKVUtils.getInstance().put(getStoreKey(roomId, data.lotteryId), true)
    }

    fun showReward(ctx: Context?, roomId: Int, data: LotteryRewardMsg) {
        // Null rewards show nothing, and an empty list shows the bad-luck dialog instead of the
        // winner dialog.
        data.rewards?.let {
            if (it.isEmpty()) {
                showBadLuck(ctx, roomId, data.lotteryId)
            } else {
                MillionDialogLuckDog(roomId,
                    it,
                    getEnqueue(roomId, data.lotteryId)
                ).show(ctx)
            }
        }
    }

    fun showBadLuck(ctx: Context?, roomId: Int, lotteryId: String) {
        MillionDialogBadLuck(roomId, getEnqueue(roomId, lotteryId)).show(ctx)
    }
}
