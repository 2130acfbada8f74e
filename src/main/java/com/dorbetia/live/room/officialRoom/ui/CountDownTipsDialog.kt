/*
 * Shows a toast-style countdown dialog of one of two types, reading its type and length from the
 * arguments that newInstance builds. When the view is created, it starts an OfficialTimer
 * countdown under a key chosen by type and rewrites the message on every tick, keeping the time
 * left in lastTime. Reaching zero calls the finish listener. Tearing the view down before then
 * stops both timer keys and hands the remaining milliseconds to onCancelListener.
 */
package com.dorbetia.live.room.officialRoom.ui

import android.os.Bundle
import android.view.View
import com.dorbetia.live.base.widget.dialog.ToastDialog
import com.dorbetia.live.room.officialRoom.OfficialTimer
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getString2
import com.blankj.utilcode.util.Utils

class CountDownTipsDialog : ToastDialog(), OfficialTimer.Listener {

    /**
     * Requested length in milliseconds, taken from the arguments; zero or negative means
     * getTypeCountDown uses the type's default.
     */
    private var countDown = 0L

    /**
     * Milliseconds still left, updated on each tick; a positive value at onDestroyView means the
     * countdown was cut short.
     */
    private var lastTime = 0L

    /**
     * 类型
     *
     * @see TYPE_ROOM_AFK
     * @see TYPE_NEXT_ROOM
     */
    private var type = 0
    private var listener: (() -> Unit)? = null

    /**
     * Receives the remaining milliseconds when the view is destroyed before the countdown
     * finishes.
     */
    var onCancelListener: ((Long) -> Unit)? = null

    fun setOnFinishListener(listener: () -> Unit) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let{
            type = it.getInt(KEY_TYPE, TYPE_ROOM_AFK)
            countDown = it.getLong(KEY_COUNT_DOWN, 0)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        when (type) {
            TYPE_ROOM_AFK -> {
                lastTime = getTypeCountDown()
                // Each type runs under its own timer key, and onDestroyView stops both keys
                // without checking the type.
                OfficialTimer.startCountDown(16, lastTime, this)
                tvContent.text = getString2(R.string.live2_disconnected_tips, "{n}" to lastTime / 1000)
            }
            TYPE_NEXT_ROOM -> {
                lastTime = getTypeCountDown()
                OfficialTimer.startCountDown(21, lastTime, this)
                tvContent.text = getString(R.string.live_next_room_tips, lastTime / 1000)
            }
        }
    }

    /**
     * For example, TYPE_ROOM_AFK with countDown 0 yields 60000 ms and the text shows 60, while
     * TYPE_NEXT_ROOM with 0 yields 5000 ms and shows 5; a positive argument is returned unchanged.
     */
    private fun getTypeCountDown(): Long {
        var countDown = countDown
        if (countDown <= 0) {
            countDown = if (type == TYPE_ROOM_AFK) {
                60 * 1000L
            } else {
                5 * 1000L
            }
        }
        return countDown
    }

    override fun onDestroyView() {
        OfficialTimer.stopCountDown(16)
        OfficialTimer.stopCountDown(21)
        if (lastTime > 0) {
            onCancelListener?.invoke(lastTime)
        }
        lastTime = 0L
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        onCancelListener = null
    }

    override fun onTick(key: Int, millisUntilFinished: Long) {
        lastTime = millisUntilFinished
        when (type) {
            TYPE_ROOM_AFK -> {
                tvContent.text = getString2(R.string.live2_disconnected_tips, "{n}" to (millisUntilFinished / 1000))
            }
            TYPE_NEXT_ROOM -> {
                tvContent.text = Utils.getApp().getString(R.string.live_next_room_tips, millisUntilFinished / 1000)
            }
        }
    }

    /**
     * Clearing onCancelListener first means the later onDestroyView reports no cancel, because
     * lastTime is not reset here.
     */
    override fun onFinish(key: Int) {
        onCancelListener = null
        listener?.invoke()
    }

    companion object {
        const val TAG = "CountDownTipsDialog"
        private const val KEY_TYPE = "key_type"
        private const val KEY_COUNT_DOWN = "key_count_down"

        //房间無裝車倒計時
        const val TYPE_ROOM_AFK = 0

        //跳转下一个公屏倒计时
        const val TYPE_NEXT_ROOM = 1

        /**
         * countDown defaults to 0, which selects the type's default length.
         */
        fun newInstance(type: Int, countDown: Long = 0): CountDownTipsDialog {
            val countDownTipsDialog = CountDownTipsDialog()
            val bundle = Bundle()
            bundle.putInt(KEY_TYPE, type)
            bundle.putLong(KEY_COUNT_DOWN, countDown)
            countDownTipsDialog.arguments = bundle
            return countDownTipsDialog
        }
    }
}
