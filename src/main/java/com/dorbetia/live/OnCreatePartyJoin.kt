/*
 * Deep-link handler that applies to join a seat in a party room through a new SeatViewModel, and
 * reports whether a request was sent.
 */
package com.dorbetia.live

import android.content.Context
import android.os.Bundle
import com.dorbetia.live.seat.SeatViewModel

internal object OnCreatePartyJoin: (Context?, Bundle) -> Boolean {
    override fun invoke(context: Context?, bundle: Bundle): Boolean {
        val viewModel = SeatViewModel()
        val roomId = bundle.getInt("room_id")
        // A missing seat_no defaults to -1 and is passed on as is.
        val seatNo = bundle.getInt("seat_no", -1)

        // A missing room_id reads as 0, so no request is sent and the handler returns false;
        // negative ids take the same path.
        return if (roomId > 0) {
            viewModel.joinApply(
                roomId = roomId,
                seatNo = seatNo,
                type = 1,
                postEvent = true,
                from = "deeplink"
                )
            true
        } else {
            false
        }
    }
}
