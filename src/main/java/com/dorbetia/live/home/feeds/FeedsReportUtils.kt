/*
 * Builds one SaData record from the six click fields and tracks it as the FeedsAdsClick event; the
 * values are stored as the caller gives them, with no checks or defaults.
 */
package com.dorbetia.live.home.feeds

import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.teledata.SaUtils

object FeedsReportUtils {

    fun reportFeedsClick(
        type: String,
        positionNumber: Int,
        adsId: Int,
        source: String,
        positionType: Int,
        startFromDetail: String
    ) {
        val data = SaData()
        data.putString(SaCol.TYPE, type)
        data.putInt(SaCol.POSITION_NUMBER, positionNumber)
        data.putInt(SaCol.ADS_ID, adsId)
        data.putString(SaCol.SOURCE, source)
        data.putInt(SaCol.POSITION_TYPE, positionType)
        data.putString(SaCol.START_FROM_DETAIL, startFromDetail)
        SaUtils.track(SaPage.FeedsAdsClick, data)
    }
}
