/*
 * A clickable text span whose tap relaunches the app, with true asking to kill the current
 * process, then reports the click to analytics.
 */
package com.dorbetia.live.home.recommend

import android.text.style.ClickableSpan
import android.view.View
import com.blankj.utilcode.util.AppUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ErrorTipsClickableSpan: ClickableSpan() {
    override fun onClick(widget: View) {
        AppUtils.relaunchApp(true)
        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
    }
}
