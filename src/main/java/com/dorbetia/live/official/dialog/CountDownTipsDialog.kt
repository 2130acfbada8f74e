/*
 * Shows a countdown toast dialog for one of two cases, idling in a room or switching to the next
 * room, chosen by the arguments that newInstance stores. onViewCreated picks the duration and
 * starts an OfficialTimer countdown under key 16 (idle) or 21 (next room), with this dialog as
 * listener. onTick rewrites the text in whole seconds and records the remaining time. When the
 * view is destroyed, both timer keys are stopped and onCancelListener receives any remaining time,
 * unless onFinish has already cleared it.
 */
package com.dorbetia.live.official.dialog

import android.os.Bundle
import android.view.View
import com.dorbetia.live.R
import com.dorbetia.live.base.utils.getString2
import com.dorbetia.live.base.widget.dialog.ToastDialog
import com.dorbetia.live.official.OfficialTimer
import com.blankj.utilcode.util.Utils

/**
 * 倒计时提示弹窗
 */
class CountDownTipsDialog : ToastDialog(), OfficialTimer.Listener {
    private var type = TYPE_ROOM_AFK
    private var countDown = 0L
    var onCancelListener: ((lastTime: Long) -> Unit)? = null
    /**
     * Remaining milliseconds: set to the full duration at start and updated on each tick. It is
     * reset to 0 in onDestroyView so the cancel callback fires at most once per view.
     */
    private var lastTime: Long = 0
    private var listener: (() -> Unit)? = null

    companion object {
        const val TAG = "CountDownTipsDialog"
        private const val KEY_TYPE = "key_type"
        private const val KEY_COUNT_DOWN = "key_count_down"

        /**
         * 直播间挂机
         */
        const val TYPE_ROOM_AFK = 0

        /**
         * 切换房间
         */
        const val TYPE_NEXT_ROOM = 1

        fun newInstance(type: Int, countDown: Long = 0L): CountDownTipsDialog {
            val dialog = CountDownTipsDialog()
            val bundle = Bundle()
            bundle.putInt(KEY_TYPE, type)
            bundle.putLong(KEY_COUNT_DOWN, countDown)
            dialog.arguments = bundle
            return dialog
        }
    }

    fun setOnFinishListener(listener: () -> Unit) {
        this.listener = listener
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            type = it.getInt(KEY_TYPE, 0)
            countDown = it.getLong(KEY_COUNT_DOWN, 0)
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        when (type) {
            TYPE_ROOM_AFK -> {
                //倒计时60s
                val countDown = getTypeCountDown()
                lastTime = countDown
                OfficialTimer.startCountDown(16, countDown, this)
                tvContent.setText(
                    getString2(R.string.live2_disconnected_tips, "{n}" to countDown / 1000L)
                )
            }
            TYPE_NEXT_ROOM -> {
                //切换房间 倒计时5秒
                val countDown = getTypeCountDown()
                lastTime = countDown
                OfficialTimer.startCountDown(21, countDown, this)
                tvContent.setText(
                    getString(R.string.live_next_room_tips, countDown / 1000L)
                )
            }
        }
    }

    /**
     * A positive countDown from the arguments takes priority; otherwise TYPE_ROOM_AFK gets 60000
     * ms and any other type 5000 ms. For example, newInstance(TYPE_NEXT_ROOM) yields 5000, so the
     * text first shows 5.
     */
    private fun getTypeCountDown(): Long {
        return when {
            countDown > 0 -> {
                countDown
            }
            type == TYPE_ROOM_AFK -> {
                60_000L
            }
            type == TYPE_NEXT_ROOM -> {
                5_000L
            }
            else -> {
                5_000L
            }
        }
    }

    override fun onDestroyView() {
        // Both keys are stopped whatever the type; they must match the keys passed to
        // startCountDown in onViewCreated.
        OfficialTimer.stopCountDown(16)
        OfficialTimer.stopCountDown(21)
        if (lastTime > 0) {
            onCancelListener?.invoke(lastTime)
        }
        lastTime = 0
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        onCancelListener = null
    }


    /**
     * Integer division truncates, so millisUntilFinished of 4300 displays as 4.
     */
    override fun onTick(key: Int, millisUntilFinished: Long) {
        lastTime = millisUntilFinished
        when (type) {
            TYPE_ROOM_AFK -> {
                //倒计时60秒
                tvContent.setText(
                    getString2(R.string.live2_disconnected_tips, "{n}" to millisUntilFinished / 1000L)
                )
            }
            TYPE_NEXT_ROOM -> {
                //切换房间 倒计时5秒
                tvContent.setText(
                    Utils.getApp()
                        .getString(R.string.live_next_room_tips, millisUntilFinished / 1000L)
                )
            }
        }
    }

    override fun onFinish(key: Int) {
        // Clearing this first stops onDestroyView from reporting the last ticked lastTime as a
        // cancellation after a completed countdown.
        onCancelListener = null
        listener?.invoke()
    }
}
