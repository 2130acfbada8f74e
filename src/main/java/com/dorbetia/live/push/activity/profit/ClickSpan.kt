/*
 * Clickable text span that runs a supplied action when tapped and draws its text in the brand
 * color with no underline.
 */
package com.dorbetia.live.push.activity.profit

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.dorbetia.live.R
import com.dorbetia.live.base.utils.getColorCompat
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

internal class ClickSpan(
    private val onClickAction: () -> Unit
) : ClickableSpan() {
    override fun onClick(widget: View) {
        onClickAction.invoke()
        // Reports the click to Sensors analytics after the action has run.
        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = getColorCompat(R.color.T_brand_1)
        ds.isUnderlineText = false
    }
}
