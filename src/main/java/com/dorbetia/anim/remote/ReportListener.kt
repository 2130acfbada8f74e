/*
 * Reports whether a start command was the service's first, with elapsed time.
 */
package com.dorbetia.anim.remote

interface ReportListener {
    fun onStartCommand(isFirst: Boolean, time: Long)
}
