/*
 * Requests the push status from the system API on an IO coroutine, posts it to
 * GpushStatus.liveData and tracks a GpushStatus event marked success or fail. A time gate skips
 * the request, and its tracking, when the user has not clicked agree and more than a day has
 * passed since first install. The failure lambda logs the error and tracks it with the same page
 * and time point.
 */
package com.dorbetia.live.home.viewmodel

import com.dorbetia.library.log.L
import com.dorbetia.live.base.api.SysApi2
import com.dorbetia.live.base.bean.sys.GpushStatus
import com.dorbetia.live.base.coroutine.AbsViewModel
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.TimestampUtils
import com.dorbetia.live.base.utils.ext.saFailReason
import com.dorbetia.live.home.utils.sa.LiveSaUtils
import com.dorbetia.network.Network
import com.dorbetia.teledata.SaUtils
import kotlinx.coroutines.Job

/**
 * APP 系统类（常用短小的工具类接口）ViewModel
 *
 */
class AppSysViewModel : AbsViewModel() {

    /**
     * Built on first access, not when the view model is created.
     */
    internal val sysApi by lazy { Network.proxy(SysApi2::class.java) }

    /**
     * The first lambda does the work and the second receives the thrown error as it. The returned
     * Job lets the caller keep hold of the launched work.
     */
    fun getGpushStatus(clickAgree: Boolean): Job = launchIO({
        val firstInstallTime = LiveSaUtils.getFirstInstallTimeOrNull()
        L.d(AppSysViewModel.TAG) {
            // A null install time counts as 0 here, so dTime then equals the current epoch millis;
            // the value is used only in the log.
            val dTime = System.currentTimeMillis() - (firstInstallTime ?: 0L)
            "getGpushStatus: clickAgree=$clickAgree, firstInstallTime=$firstInstallTime, dTime=$dTime"
        }
        // With clickAgree true, or no known install time, the request always proceeds. Example:
        // installed 25 hours ago and not agreed gives 90,000,000 ms ≥ 86,400,000 ms, so it returns
        // early.
        if (!clickAgree && firstInstallTime != null) {
            // 未点击同意且安装已超过一天时，不再请求
            if (System.currentTimeMillis() - firstInstallTime >= 24 * 60 * 60 * 1000L) {
                return@launchIO
            }
        }
        val gpushStatus = sysApi.getGpushStatus()
        GpushStatus.liveData.postValue(gpushStatus)
        SaData()
            .putString(
                SaCol.TIME_POINT,
                TimestampUtils.formatTimestamp(System.currentTimeMillis())
            )
            .putString(
                SaCol.STATUS_STRING,
                "clickAgree=$clickAgree, firstInstallTime=${firstInstallTime?.let { TimestampUtils.formatTimestamp(it) }}"
            )
            .putString(SaCol.PARAM_0, gpushStatus.day)
            .putBoolean(SaCol.IS_FIRST_TIME, gpushStatus.isFirstDay)
            .putString(
                SaCol.MESSAGE,
                gpushStatus.toString()
            )
            .putString(SaCol.RESULT, "success")
            .also {
                SaUtils.track(SaPage.GpushStatus, it)
            }
    }, {
        L.d(AppSysViewModel.TAG) { "getGpushStatus: error: $it" }
        // The install time is read again because firstInstallTime is local to the first lambda.
        SaData()
            .putString(
                SaCol.TIME_POINT,
                TimestampUtils.formatTimestamp(System.currentTimeMillis())
            )
            .putString(
                SaCol.MESSAGE,
                "clickAgree=$clickAgree, firstInstallTime=${LiveSaUtils.getFirstInstallTimeOrNull()?.let { TimestampUtils.formatTimestamp(it) }}"
            )
            .putString(SaCol.ERROR_MESSAGE, it.saFailReason())
            .putString(SaCol.RESULT, "fail")
            .also { data ->
                SaUtils.track(SaPage.GpushStatus, data)
            }
    })

    companion object {
        private const val TAG = "AppSysViewModel"
    }
}
