/*
 * When a report succeeds, shows a success dialog whose callback finishes the activity, built from
 * the three report-success strings. It then records a successful result.
 */
package com.dorbetia.live.activity

import com.dorbetia.live.R
import com.dorbetia.live.base.widget.dialog.OperateSuccessDialog

internal class ReportSuccessHandler(private val activity: ReportActivity) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        OperateSuccessDialog.Builder(
            null,
            null,
            { activity.finish() },
            activity.getString(R.string.live2_report_success_title),
            activity.getString(R.string.live2_report_success_content),
            activity.getString(R.string.live_report_success_ok)
        ).build()
            .show(activity.supportFragmentManager, "举报成功")
        activity.reportResultReport(true)
    }
}
