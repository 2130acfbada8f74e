/*
 * When loading the report types fails, shows a network-error toast and finishes the activity.
 */
package com.dorbetia.live.activity

import com.dorbetia.live.R
import com.dorbetia.live.base.utils.toast

internal class ReportTypesErrorHandler(private val activity: ReportActivity) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        toast(R.string.network_error)
        activity.finish()
    }
}
