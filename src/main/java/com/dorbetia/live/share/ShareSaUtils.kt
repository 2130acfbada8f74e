/*
 * Sends share analytics events. Each method packs its arguments into a SaData under SaCol keys and
 * hands it to SaUtils.track with the matching SaPage event.
 */
package com.dorbetia.live.share

import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.teledata.SaUtils

object ShareSaUtils {
    /**
     * 平台分享点击
     */
    fun trackSharePlatformClick(role: String, operation: String, source: String, isInstall: Boolean, result: String) {
        // isInstall is the only boolean column; the other four are stored as strings exactly as
        // passed.
        val data = SaData().apply {
            putString(SaCol.ROLE, role)
            putString(SaCol.OPERATION, operation)
            putBoolean(SaCol.IS_INSTALL, isInstall)
            putString(SaCol.RESULT, result)
            putString(SaCol.SOURCE, source)
        }
        SaUtils.track(SaPage.SharePlatformClick, data)
    }

    /**
     * 进入分享页面
     */
    fun trackShareEnterClick(source: String, role: String) {
        // Only role and source are recorded when the share page is entered.
        val data = SaData().apply {
            putString(SaCol.ROLE, role)
            putString(SaCol.SOURCE, source)
        }
        SaUtils.track(SaPage.ShareEnterClick, data)
    }
}
