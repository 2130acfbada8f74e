/*
 * A clickable text span that, when tapped, relaunches the app with its process killed and records
 * the click with the analytics helper.
 */
package com.dorbetia.live.home.recommend

import android.text.style.ClickableSpan
import android.view.View

import com.blankj.utilcode.util.AppUtils
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

private class ShowErrorTipsSpan : ClickableSpan() {
    override fun onClick(widget: View) {
        AppUtils.relaunchApp(true)
        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
    }
}
