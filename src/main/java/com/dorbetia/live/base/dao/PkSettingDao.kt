/*
 * Holds one process-wide PK time setting, null until set or cleared.
 */
package com.dorbetia.live.base.dao

import com.dorbetia.live.base.bean.ExtraPkBean

object PkSettingDao {
    var pkTimeSetting: ExtraPkBean.PkSetting? = null

    fun clearPkTimeSetting() {
        pkTimeSetting = null
    }
}
