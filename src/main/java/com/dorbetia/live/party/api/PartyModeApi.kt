/*
 * Declares Retrofit suspend POST calls that fetch compliance info and a real-person notification.
 */
package com.dorbetia.live.party.api

import com.dorbetia.live.base.bean.ComplianceInfo
import retrofit2.http.POST

interface PartyModeApi {
    @POST("/api/account/get_compliance/")
    suspend fun getComplianceInfo(): ComplianceInfo

    @POST("/api/account/realperson_notify/")
    suspend fun getNotify(): Any
}
