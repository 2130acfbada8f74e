/*
 * Declares the single call for sending an already caught exception to crash reporting.
 */
package com.dorbetia.sawa.manager

interface ICrashReportManager {
    fun postCatchedException(t: Throwable)
}
