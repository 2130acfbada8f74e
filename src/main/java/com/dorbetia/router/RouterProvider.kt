/*
 * Maps each Router navigation call to starting an Activity from the caller's context.
 */
package com.dorbetia.router

import android.content.Context
import android.content.Intent

import com.dorbetia.feedback.FeedBackActivity
import com.dorbetia.live.app.scan.ScanActivity3
import com.dorbetia.live.base.utils.permission.PermSceneEnum
import com.dorbetia.live.home.profile.debug.DevConfigActivity

class RouterProvider: Router {
    override fun startFeedBackActivity(context: Context, isAnchor: Boolean, source: String) {
        // Extra keys "is_anchor" and "source" must match what the feedback screen reads.
        context.startActivity(Intent(context, FeedBackActivity::class.java)
            .putExtra("is_anchor", isAnchor)
            .putExtra("source", source))
    }

    override fun startDebugActivity(context: Context) {
        context.startActivity(Intent(context, DevConfigActivity::class.java))
    }

    override fun startScanActivity(context: Context) {
        // Delegates to the scan screen's own launcher instead of building an Intent, passing the
        // DEEPLINK permission scene.
        ScanActivity3.launch(context, PermSceneEnum.DEEPLINK)
    }
}
