/*
 * Action that closes the feedback screen, opens the user's feedback list and logs an analytics
 * click event.
 */
package com.dorbetia.feedback

import android.content.Intent
import com.dorbetia.feedback.activity.MyFeedbackListActivity
import com.dorbetia.live.base.sa.SaCol
import com.dorbetia.live.base.sa.SaData
import com.dorbetia.live.base.sa.SaPage
import com.dorbetia.teledata.SaUtils
import com.blankj.utilcode.util.ActivityUtils

internal class OpenMyFeedbackListAction (
    private val activity: FeedBackActivity
) : () -> Unit {
    override fun invoke() {
        activity.finish()
        // The finishing activity still works as the Intent context, because finish() only
        // schedules the close.
        ActivityUtils.startActivity(Intent(activity, MyFeedbackListActivity::class.java))

        // The click is logged with a fixed source label naming the feedback-success dialog.
        SaUtils.track(SaPage.MyFeedbackEntryClick, SaData().apply {
            putString(SaCol.SOURCE, "反馈成功弹窗")
        })
    }
}
