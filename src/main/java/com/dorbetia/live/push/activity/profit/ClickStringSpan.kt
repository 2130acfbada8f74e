/*
 * A clickable text span that runs the given callback and then reports the click to Sensors Data
 * autotrack.
 */
package com.dorbetia.live.push.activity.profit

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import com.dorbetia.base.library.R
import com.dorbetia.sawa.base.extension.getColorGlobal
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper

class ClickStringSpan(
    private val onClick: () -> Unit
) : ClickableSpan() {
    override fun onClick(widget: View) {
        onClick.invoke()
        SensorsDataAutoTrackHelper.trackViewOnClick(widget)
    }

    /**
     * Draws the span in the brand colour and turns off the default link underline.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.color = getColorGlobal(R.color.T_brand_1)
        ds.isUnderlineText = false
    }
}
