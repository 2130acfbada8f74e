/*
 * Supplies the recommend-dialog settings and remembers when the dialog was last shown. Settings
 * are parsed from the live_home_recommend entry of the system config JSON on every getConfig call,
 * with no caching. The last-show timestamp is kept in a preferences store named RecommendDialog.
 */
package com.dorbetia.live.home.recommend.dialog

import com.dorbetia.live.base.config.utils.SysConfigUtil
import com.dorbetia.live.base.utils.SharePreferencesManager
import com.dorbetia.live.home.bean.recommend.RecommendDialogConfig
import com.dorbetia.sawa.base.extension.gson
import com.google.gson.reflect.TypeToken

class RecommendDialogConfigDAO {
    private var sharePreferences = SharePreferencesManager("RecommendDialog")

    /**
     * A missing key, a null value or any parse exception falls back to a default
     * RecommendDialogConfig, so callers never get null.
     */
    fun getConfig(): RecommendDialogConfig {
        var config: RecommendDialogConfig? = null
        try {
            if (SysConfigUtil.sysConfigJSON.has("live_home_recommend")) {
                val json = SysConfigUtil.sysConfigJSON.opt("live_home_recommend")?.toString()
                if (json != null) {
                    config = gson.fromJson<RecommendDialogConfig>(
                        json,
                        object : TypeToken<RecommendDialogConfig>() {}.type
                    )
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return config ?: RecommendDialogConfig()
    }

    fun getShowLastTime(): Long {
        // Returns 0 before any show is recorded or after clear. The delegate's interval check then
        // compares against time 0 and lets the dialog show.
        return sharePreferences.get(SHOW_DIALOG_LAST_TIME, 0L) as Long
    }

    fun putShowLastTime(time: Long) {
        sharePreferences.put(SHOW_DIALOG_LAST_TIME, time)
    }

    fun clear() {
        sharePreferences.clear()
    }

    companion object {
        private const val SHOW_DIALOG_LAST_TIME = "SHOW_DIALOG_LAST_TIME"
    }
}
