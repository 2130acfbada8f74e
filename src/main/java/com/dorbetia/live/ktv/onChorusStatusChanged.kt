/*
 * Shows or hides the gift value and its click area on each bound seat, following whether the
 * chorus status allows KTV gifts.
 */
package com.dorbetia.live.ktv

import android.view.View
import com.dorbetia.live.bean.ChorusMusicStatus

fun SeatManager.onChorusStatusChanged(status: ChorusMusicStatus) {
    status.ktvFunctionInfo.enableKtvReceiveGift.let { enable ->
        seatViews.values.forEach { binding ->
            binding.llGiftValue.visibility = if (enable) View.VISIBLE else View.GONE
            binding.giftValueClickSpace.visibility = if (enable) View.VISIBLE else View.GONE
        }
    }
}
