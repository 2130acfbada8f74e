package com.dorbetia.live

import android.content.Context
import android.os.Bundle
import com.dorbetia.live.party.viewmodel.PartyModeViewModel

internal object OnCreatePartyJoin: (Context?, Bundle) -> Boolean {
    override fun invoke(context: Context?, bundle: Bundle): Boolean {
        val viewModel = PartyModeViewModel()
        val roomId = bundle.getInt("room_id")
        val seatNo = bundle.getInt("seat_no", -1)

        return if (roomId > 0) {
            viewModel.joinPartyApply(
                roomId = roomId,
                type = 1,
                autoJoin = true,
                seatNo = seatNo,
                tag = "deeplink"
                )
            true
        } else {
            false
        }
    }
}
