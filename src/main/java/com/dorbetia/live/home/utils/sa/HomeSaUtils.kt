/*
 * Reports the live home page view to the analytics SDK and, on the first home launch of the day,
 * also records the start tab as a user profile property. liveHome fills one SaData with the entry
 * source, review-check result, developer-options flag, A/B test values, youth mode, tab and sub
 * tab, and the serialized launch bundle, then passes it to SaUtils.track. Two locals captured
 * while filling that object feed the later profile update, so the event is built before the
 * profile is written.
 */
package com.dorbetia.live.home.utils.sa

import com.dorbetia.film.FilmManager
import com.dorbetia.gray.config.AbTestProperties
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.live.base.utils.AppTimeReport
import com.dorbetia.live.base.utils.DeviceManager
import com.dorbetia.live.base.utils.SysCheckUtils
import com.dorbetia.live.base.utils.toInt
import com.dorbetia.live.home.bean.HomeTab
import com.dorbetia.live.home.bean.IHomeSubTab
import com.dorbetia.live.home.sa.HomeBundleKV
import com.dorbetia.sawa.extension.toMapNotNull
import com.dorbetia.teledata.SaUtils
import com.blankj.utilcode.util.DeviceUtils
import com.google.gson.Gson
import org.json.JSONObject

object HomeSaUtils {
    fun liveHome(
        bundleKv: HomeBundleKV,
        startTab: HomeTab? = null,
        isOpenYouthMode: Boolean = false
    ) {
        // Both are assigned inside the also block, which runs while the track argument is built,
        // so they hold real values before the profile block below reads them.
        var startTabSaName = ""
        var isFirstLaunchToday = false
        SaUtils.track(SaPage.LiveHome, SaData().also {
            it.putString(SaCol.FROM, bundleKv.from)
            it.putString(SaCol.START_FROM, bundleKv.startFrom)
            it.putString(SaCol.START_FROM_DETAIL, bundleKv.startFromDetail)
            it.putString(SaCol.CHECK_RESULT, if (SysCheckUtils.isNewCheck()) "过审" else "非过审")
            it.putString(SaCol.PARAM_0, "是否打开开发者选项: ${DeviceUtils.isDevelopmentSettingsEnabled()}")
            val isFirstDayAfterAgreePolicy = LiveSaUtils.isFirstDayAfterAgreePolicy()
            val isFilmVisible = FilmManager.isFilmVisible()
            val homeStartTabNewUser = AbTestProperties.homeStartTabNewUser.get()
            val homeStartTabOldUser = AbTestProperties.homeStartTabOldUser.get()
            val homeSubTabVideoMusic = AbTestProperties.homeSubTabVideoMusic.get()
            it.putString(SaCol.PARAM_4, "isFirstDay同意协议后=$isFirstDayAfterAgreePolicy, isFilmVisible=$isFilmVisible, home_start_tab_new_user=$homeStartTabNewUser, home_start_tab_old_user=$homeStartTabOldUser, home_subtab_video_music_percent=$homeSubTabVideoMusic")
            it.putInt(SaCol.INT_PARAM_3, isOpenYouthMode.toInt())
            // INT_PARAM_4 is written only when isFirstDay returns a value; a null result leaves
            // the column unset.
            DeviceManager.isFirstDay()?.let { firstDay ->
                it.putInt(SaCol.INT_PARAM_4, firstDay.toInt())
            }
            it.putString(SaCol.STATUS_STRING, bundleKv.bundleTab?.key.orEmpty())
            // A null startTab is reported as HomeTab.Home, and the same name is reused for the
            // profile properties.
            startTabSaName = (startTab ?: HomeTab.Home).saName
            it.putString(SaCol.START_TAB, startTabSaName)
            // If the sub tab JSON cannot be parsed to a value, null is passed for SUB_TAB.
            it.putString(SaCol.SUB_TAB, IHomeSubTab.parseTabValue(bundleKv.subTabJson)?.lowercase())

            isFirstLaunchToday = AppTimeReport.getIsFirstLaunchTodayAfterAgreePolicy()
            it.putBoolean(SaCol.IS_FIRST_TIME_TODAY, isFirstLaunchToday)
            // A failure while converting or serializing the bundle only leaves out the BUNDLE
            // column; the event is still tracked.
            try {
                val map = toMapNotNull(bundleKv.bundle)
                val bundle = Gson().toJson(map)
                it.putString(SaCol.BUNDLE, bundle)
            } catch (t: Throwable) {
                t.printStackTrace()
            }
        })

        // 当天首次进入首页, 设置用户属性
        if (isFirstLaunchToday) {
            val json = JSONObject()
            // The first-day key is set only on the first day after the policy was agreed, while
            // the daily key is set on every first launch of a day.
            if (LiveSaUtils.isFirstDayAfterAgreePolicy()) {
                json.put("first_day_first_time_start_tab", startTabSaName)
            }
            json.put("day_first_time_start_tab", startTabSaName)
            json.put(SaCol.INSTALL_LIFECYCLE_UUID.colName, LiveSaUtils.installUuid)
            SaUtils.profileSet(SaData(json))
        }
    }
}
