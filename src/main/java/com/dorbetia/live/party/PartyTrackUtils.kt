/*
 * Sends analytics events for party-mode and line-mode buttons and popups through SaUtils.track.
 * Each function builds a new SaData, puts its string arguments under fixed SaCol keys and tracks
 * them under one SaPage event. The functions share no state and can be called in any order.
 * trackInvitePopUpShow sends its event with no params object at all.
 */
package com.dorbetia.live.party

import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.teledata.SaUtils

object PartyTrackUtils {

    /**
     * Only the status string is attached, under STATUS_STRING.
     */
    fun trackLineEntranceClick(status: String) {
        val params = SaData()
        params.putString(SaCol.STATUS_STRING, status)
        SaUtils.track(SaPage.LineEntranceClick, params)
    }

    /**
     * type and result go under TYPE and RESULT, the same two-column shape that
     * trackInvitePopUpBtnClick uses.
     */
    fun trackLineModeClick(type: String, result: String) {
        val params = SaData()
        params.putString(SaCol.TYPE, type)
        params.putString(SaCol.RESULT, result)
        SaUtils.track(SaPage.LineModeClick, params)
    }

    /**
     * This status, from and result triple is also sent by trackApplyBtnClick,
     * trackMicrophoneBtnClick and trackCameraBtnClick, which differ only in the SaPage event.
     */
    fun trackInviteBtnClick(status: String, from: String, result: String) {
        val params = SaData()
        params.putString(SaCol.STATUS_STRING, status)
        params.putString(SaCol.FROM, from)
        params.putString(SaCol.RESULT, result)
        SaUtils.track(SaPage.PartyModeInviteBtnClick, params)
    }

    /**
     * No status column is sent here, only from and result.
     */
    fun trackAcceptBtnClick(from: String, result: String) {
        val params = SaData()
        params.putString(SaCol.FROM, from)
        params.putString(SaCol.RESULT, result)
        SaUtils.track(SaPage.PartyModeAcceptBtnClick, params)
    }

    /**
     * Only from is recorded; refusals carry no result column.
     */
    fun trackRefuseBtnClick(from: String) {
        val params = SaData()
        params.putString(SaCol.FROM, from)
        SaUtils.track(SaPage.PartyModeRefuseBtnClick, params)
    }

    fun trackApplyBtnClick(status: String, from: String, result: String) {
        val params = SaData()
        params.putString(SaCol.STATUS_STRING, status)
        params.putString(SaCol.FROM, from)
        params.putString(SaCol.RESULT, result)
        SaUtils.track(SaPage.PartyModeApplyBtnClick, params)
    }

    fun trackInvitePopUpShow() {
        SaUtils.track(SaPage.PartyModeInvitePopUpShow)
    }

    fun trackInvitePopUpBtnClick(type: String, result: String) {
        val params = SaData()
        params.putString(SaCol.TYPE, type)
        params.putString(SaCol.RESULT, result)
        SaUtils.track(SaPage.PartyModeInvitePopUpBtnClick, params)
    }

    fun trackMicrophoneBtnClick(status: String, from: String, result: String) {
        val params = SaData()
        params.putString(SaCol.STATUS_STRING, status)
        params.putString(SaCol.FROM, from)
        params.putString(SaCol.RESULT, result)
        SaUtils.track(SaPage.MicrophoneBtnClick, params)
    }

    fun trackCameraBtnClick(status: String, from: String, result: String) {
        val params = SaData()
        params.putString(SaCol.STATUS_STRING, status)
        params.putString(SaCol.FROM, from)
        params.putString(SaCol.RESULT, result)
        SaUtils.track(SaPage.CameraBtnClick, params)
    }
}
