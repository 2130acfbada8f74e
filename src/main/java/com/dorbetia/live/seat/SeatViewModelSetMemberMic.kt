/*
 * Turns the current member's mic on or off and reports the outcome through a toast and a tracked
 * audience microphone click. Success shows an on or off toast, and a server error shows its mapped
 * toast if one exists.
 */
package com.dorbetia.live.seat

import com.dorbetia.android.utils.Toasty
import com.dorbetia.comm.ZpResult
import com.dorbetia.comm.ZpServerException
import com.dorbetia.live.seat.bean.result.SeatErrorCode
import com.dorbetia.resource.R

suspend fun SeatViewModel.setMemberMic(
    forceOpenSeatMic: Boolean,
    seatNo: Int,
    roomId: Int,
    isOpen: Boolean
) {
    // Allow the mic on the seat before switching the member's mic
    if (forceOpenSeatMic) {
        // The result of this call is not checked, so the member mic change below runs even if it
        // fails.
        seatRepository.setSeatConfigAllowMic(true, seatNo, roomId)
    }

    // Only isOpen and roomId reach the repository here, and seatNo is used only in the forced seat
    // step.
    when (val result = seatRepository.setMemberMic(isOpen, roomId)) {
        is ZpResult.Success -> {
            if (isOpen) {
                Toasty.showShort(R.string.live2_party_open_audio_tips)
            } else {
                Toasty.showShort(R.string.live2_party_close_audio_tips)
            }
            SeatTrackUtils.trackMicrophoneBtnClick(
                if (isOpen) "on" else "off",
                "audience",
                "success"
            )
        }
        is ZpResult.Error -> {
            (result.exception as? ZpServerException)?.let {
                // Maps the server result code to a toast, and a null or empty mapping shows
                // nothing.
                val toastString = SeatErrorCode.getToast(it.result)
                if (!toastString.isNullOrEmpty()) {
                    Toasty.showShort(toastString)
                }
            }
            // Errors that are not server exceptions show no toast but are still tracked as failed.
            SeatTrackUtils.trackMicrophoneBtnClick(
                if (isOpen) "on" else "off",
                "audience",
                "failed"
            )
        }
    }

}
