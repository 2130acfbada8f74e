/*
 * Builds a showGuideTask log line; ActivityUtils checks whether the activity is alive on each
 * invocation.
 */
package com.dorbetia.feedback.activity

import com.blankj.utilcode.util.ActivityUtils

internal class ShowGuideTaskLogMessage(
    private val first: Int,
    private val activity: OfficialMessageListActivity
) : () -> Any? {
    override fun invoke(): Any? {
        return "showGuideTask first=${first}, isActivityAlive=${ActivityUtils.isActivityAlive(activity)}"
    }
}
