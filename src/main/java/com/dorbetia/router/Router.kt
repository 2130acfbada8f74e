/*
 * Declares navigation entry points that open the scan, debug and feedback screens from a given
 * Context.
 */
package com.dorbetia.router

import android.content.Context

interface Router {

    fun startScanActivity(context: Context)

    fun startDebugActivity(context: Context)

    fun startFeedBackActivity(context: Context, isAnchor: Boolean, source: String)
}
