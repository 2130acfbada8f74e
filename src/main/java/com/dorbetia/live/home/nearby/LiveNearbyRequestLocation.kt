/*
 * Waits five seconds inside a coroutine and then, if GlobalManager still holds no location, sends
 * a NearbyLocationError tracking event that records whether location permission is granted.
 */
package com.dorbetia.live.home.nearby

import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.home.manager.GlobalManager
import com.dorbetia.teledata.SaUtils
import kotlinx.coroutines.delay

/**
 * 延迟5秒后仍未获取到定位则上报
 */
suspend fun requestLocationAfterDelay(){
    // The delay suspends without blocking, and cancelling the calling scope during the wait skips
    // the report.
    delay(5000)
    if(GlobalManager.location == null){
        SaUtils.track(
                SaPage.NearbyLocationError, SaData()
                .putString(SaCol.FROM, "LiveCategoryFragment")
                .putString(SaCol.ACTION, "LiveCategoryFragment-requestLocationImpl-delay")
                .putString(SaCol.STATUS_STRING, "isLocationGranted=${LocationCase.checkLocationPermission()}")
                .putString(SaCol.MESSAGE, "GlobalManager.location == null")
                .putInt(SaCol.TIME_CONSUME, 5000)
        )
    }
}
