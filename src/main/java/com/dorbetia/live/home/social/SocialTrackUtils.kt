/*
 * Sends analytics events for the social and message tabs through SaUtils. Showing and clicking the
 * social tab send no extra data. Entering the tab records the start source and its detail, and a
 * message tab click records type "other".
 */
package com.dorbetia.live.home.social

import com.dorbetia.library.log.L
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.teledata.SaUtils

object SocialTrackUtils {
    private const val TAG = "SocialTrackUtils"

    fun trackShowSocialTab() {
        L.d("def", TAG) { "trackShowSocialTab" }
        SaUtils.track(SaPage.dateTabShow)
    }

    fun trackClickSocialTab() {
        L.d("def", TAG) { "trackClickSocialTab" }
        SaUtils.track(SaPage.dateTabClick)
    }

    fun trackEnterdateTab(startFrom: String, startFromDetail: String = "") {
        val data = SaData()
        data.putString(SaCol.START_FROM, startFrom)
        // startFromDetail defaults to empty, so the detail column is sent even when callers omit
        // it.
        data.putString(SaCol.START_FROM_DETAIL, startFromDetail)
        SaUtils.track(SaPage.EnterdateTab, data)
    }

    fun trackClickMessageTab() {
        val data = SaData()
        data.putString(SaCol.TYPE, "other")
        SaUtils.track(SaPage.MessageTabClick, data)
    }
}
