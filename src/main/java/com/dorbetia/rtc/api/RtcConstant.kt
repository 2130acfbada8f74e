/*
 * Holds the log tag shared by the RTC code.
 */
package com.dorbetia.rtc.api

object RtcConstant {
    const val LOG_TAG = "RtcService"
}
