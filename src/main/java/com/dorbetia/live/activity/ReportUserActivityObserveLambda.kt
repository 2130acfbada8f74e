/*
 * Closes the report screen by finishing the activity when invoked.
 */
package com.dorbetia.live.activity

internal class ReportUserActivityObserveLambda(private val activity: ReportUserActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
