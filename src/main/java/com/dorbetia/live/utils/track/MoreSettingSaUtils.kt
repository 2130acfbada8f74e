/*
 * Reports analytics events for the room's more-settings options (audience anonymity, fan club
 * entrance and anonymity, font size). Each function builds an SaData with at most two string
 * columns and passes it to a single SaUtils.track call. The object holds no state, so calls can
 * happen in any order.
 */
package com.dorbetia.live.utils.track

import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.bean.RoomFontSizeEnum
import com.dorbetia.live.helper.PushMoreSettingHelper
import com.dorbetia.teledata.SaUtils

object MoreSettingSaUtils {

    fun trackAudienceAnonymousClick() {
        SaUtils.track(SaPage.audienceAnonymousClick)
    }

    fun trackAudienceAnonymousSetClick(isOpen: Boolean) {
        SaUtils.track(
            SaPage.audienceAnonymousSetClick,
            SaData().apply {
                // The toggle goes into RESULT as the text "on" for true and "off" for false.
                putString(SaCol.RESULT, if (isOpen) "on" else "off")
            }
        )
    }

    fun trackFansclubSetEntranceClick(position: String) {
        SaUtils.track(
            SaPage.fansclubSetEntranceClick,
            SaData().apply {
                putString(SaCol.POSITION, position)
            }
        )
    }

    fun trackFansclubAnonymousSetClick(isOpen: Boolean, position: String) {
        SaUtils.track(
            SaPage.fansclubAnonymousSetClick,
            SaData().apply {
                putString(SaCol.RESULT, if (isOpen) "on" else "off")
                putString(SaCol.POSITION, position)
            }
        )
    }

    fun trackFontSizeEntranceClick() {
        SaUtils.track(
            SaPage.fontSizeEntranceClick,
            SaData().apply {
                // The entrance click reports the font size that PushMoreSettingHelper currently
                // holds, because no new choice has been made yet. trackFontSizeSetClick sends the
                // newly picked size through the same saName label.
                putString(SaCol.STATUS_STRING, PushMoreSettingHelper.fontSize.saName)
            }
        )
    }

    fun trackFontSizeSetClick(fontSize: RoomFontSizeEnum) {
        SaUtils.track(
            SaPage.fontSizeSetClick,
            SaData().apply {
                putString(SaCol.RESULT, fontSize.saName)
            }
        )
    }
}
