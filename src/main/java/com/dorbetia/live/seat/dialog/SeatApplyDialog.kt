package com.dorbetia.live.seat.dialog

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.fragment.app.FragmentManager
import com.dorbetia.live.base.design.dialog.LiveCenterDialog
import com.dorbetia.live.base.utils.TimestampUtils
import com.dorbetia.live.bean.room.SeatAccountItem
import com.dorbetia.live.seat.SeatViewModel
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getStringGlobal

/**
 * 主播端：观众申请上麦的确认弹窗。同意/拒绝都回应这次申请；申请过期、观众取消或邀请超时时关闭。
 */
object SeatApplyDialog {
    private const val TAG = "SeatApplyDialog"
    private const val FROM = "apply_dialog"

    private val seatViewModel by lazy { SeatViewModel() }
    private val handler = Handler(Looper.getMainLooper())

    private fun tagOf(accountId: String) = "${TAG}_$accountId"

    /**
     * @param expireAt 申请过期时间（秒）
     */
    fun show(fm: FragmentManager, roomId: Int, account: SeatAccountItem, expireAt: Long) {
        // A second apply of the same audience replaces the dialog that is still open.
        dismiss(fm, account)
        LiveCenterDialog.show(
            fm,
            getStringGlobal(R.string.live2_room_party_seat_apply),
            account.nickname,
            getStringGlobal(R.string.live_ok),
            {
                seatViewModel.joinApplyResponse(roomId, account.accountId, true, FROM)
                it.dismissAllowingStateLoss()
            },
            getStringGlobal(R.string.live_push_call_refuse),
            {
                seatViewModel.joinApplyResponse(roomId, account.accountId, false, FROM)
                it.dismissAllowingStateLoss()
            },
            false,
            tagOf(account.accountId)
        )
        val countDown = expireAt * 1000 - TimestampUtils.timestamp
        val token = tagOf(account.accountId).intern()
        handler.removeCallbacksAndMessages(token)
        if (countDown > 0) {
            handler.postAtTime({ dismiss(fm, account) }, token, SystemClock.uptimeMillis() + countDown)
        }
    }

    fun dismiss(fm: FragmentManager, account: SeatAccountItem) {
        (fm.findFragmentByTag(tagOf(account.accountId)) as? LiveCenterDialog)?.dismissAllowingStateLoss()
    }
}
