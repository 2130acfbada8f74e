/*
 * Holds one shared date-time formatter with the pattern year-month-day hour:minute:second, built
 * with the default locale and time zone.
 */
package com.dorbetia.live.base.utils

import java.text.SimpleDateFormat

object DateFormatUtil {
    val yyyyMMddHHmmss = SimpleDateFormatImpl(SimpleDateFormat("yyyy-MM-dd HH:mm:ss"))
}
