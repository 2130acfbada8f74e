/*
 * Closes other account-cancellation screens. Each function walks the activity list from
 * ActivityUtils, keeps activities that implement ICancelAccountActivity, skips the receiver and
 * finishes the rest.
 */
package com.dorbetia.live.cancel_account.ui

import android.app.Activity
import com.blankj.utilcode.util.ActivityUtils

fun ICancelAccountActivity.finishOtherCanceAccountActivities() {
    val current = this as? Activity
    ActivityUtils.getActivityList()
        .filterIsInstance<ICancelAccountActivity>()
        .filterIsInstance<Activity>()
        .filter {
            it != current
        }.forEach {
            it.finish()
        }
}

fun ICancelAccountActivity.backToCancelAccountApplyActivity() {
    val current = this as? Activity
    ActivityUtils.getActivityList()
        .filterIsInstance<ICancelAccountActivity>()
        .filterIsInstance<Activity>()
        .filter {
            it != current
        }.filterNot {
            // Unlike the function above, this one spares CancelAccountApplyActivity, so it becomes
            // the screen the user lands on.
            it is CancelAccountApplyActivity
        }
        .forEach {
            it.finish()
        }
}
