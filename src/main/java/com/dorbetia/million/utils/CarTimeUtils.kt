/*
 * Shows a long toast from a string resource, formatted with 8 and 4, only while the server
 * timestamp is below a fixed instant built in the device's default time zone.
 */
package com.dorbetia.million.utils

import com.dorbetia.android.utils.Toasty
import com.dorbetia.live.base.dao.TimeDAO
import com.dorbetia.resource.R
import com.dorbetia.sawa.base.extension.getStringGlobal
import java.util.Calendar

object CarTimeUtils {
    fun toastTimeLimit() {
        if (TimeDAO().getServerTs() < Calendar.getInstance().apply {
                set(2021, 7,4, 0, 0, 0)
            }.time.time) {
            Toasty.showLong(String.format(getStringGlobal(R.string.live_million_car_time_toast), 8, 4))
        }
    }

}
