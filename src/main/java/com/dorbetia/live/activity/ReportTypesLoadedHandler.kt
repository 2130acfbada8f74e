/*
 * Hands the loaded offence types to the activity's adapter so they fill the list of report types.
 */
package com.dorbetia.live.activity

import com.dorbetia.network.api.ReportOffenceType

internal class ReportTypesLoadedHandler(private val activity: ReportActivity) : (List<ReportOffenceType>) -> Unit {
    override fun invoke(it: List<ReportOffenceType>) {
        activity.adapter.addReportTypeList(it)
    }
}
