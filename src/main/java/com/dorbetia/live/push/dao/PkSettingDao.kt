/*
 * Process-wide holder for the current PK time setting. It stays null until it is set and again
 * after clearPkTimeSetting.
 */
package com.dorbetia.live.push.dao

import com.dorbetia.live.base.bean.ExtraPkBean

object PkSettingDao {
    private var bean: ExtraPkBean.PkSetting? = null

    fun setPkTimeSetting(bean: ExtraPkBean.PkSetting?) {
        this.bean = bean
    }

    fun clearPkTimeSetting() {
        this.bean = null
    }

    fun getPkTimeSetting(): ExtraPkBean.PkSetting? {
        return bean
    }
}
