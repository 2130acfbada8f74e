/*
 * Base for lottery result dialogs that close themselves. A subclass calls startTick, which ticks
 * once a second on the main thread. From the tenth second on, each tick asks tryDismiss whether a
 * newer lottery is queued for the room, and at the thirtieth second dismissal is forced.
 */
package com.dorbetia.million.dialog

import com.dorbetia.live.room.entity.LiveRoomCommentLottery
import com.dorbetia.live.utils.LotteryUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * 10s 后检查队列
 * 已经存在新一轮的抽奖，直接销毁
 * 30s 后自动销毁
 */
abstract class MillionAutoDismissDialog(
    data: LiveRoomCommentLottery?
) : MillionBaseDialog(data) {

    private var tick: Disposable? = null

    private fun tryDismiss(roomId: Int, force: Boolean){
        if (force) {
            dismissAllowingStateLoss()
            return
        }
        // Without lottery data there is nothing to compare, so the dialog closes at once.
        // Otherwise it closes when any queued entry's lotteryId compares greater than this one's.
        this.data ?: return dismissAllowingStateLoss()
        LotteryUtils.getEnqueueAll(roomId)
            .sortedBy { it.lotteryId }
            .any {
                it.lotteryId > data!!.lotteryId }
            .also { if (it) dismissAllowingStateLoss() }
    }

    protected open fun startTick(roomId: Int) {
        // Disposing first means a repeated call restarts the count instead of running two timers.
        tick?.dispose()
        tick = Observable.interval(1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                when {
                    // interval emits 0 after the first second, so it + 1 is the number of elapsed
                    // seconds: value 9 reaches the ten-second check and value 29 the forced close.
                    it + 1 >= 30L -> {
                        tick?.dispose()
                        tryDismiss(roomId, true)
                    }
                    it + 1 >= 10L -> {
                        tryDismiss(roomId, false)
                    }
                    else -> Unit
                }
            }
    }

    override fun bindListener() {

    }

    override fun dismiss() {
        super.dismiss()
        tick?.dispose()
    }

    override fun dismissAllowingStateLoss() {
        super.dismissAllowingStateLoss()
        tick?.dispose()
    }

    override fun onDestroy() {
        super.onDestroy()
        tick?.dispose()
    }
}
